/*
 * Draws a centred row of six 18 dp dots joined by five 18 dp spacers, all hidden at first. advance
 * shows the next dot and the spacer before it, and reset hides everything again. currentIndex is
 * the last dot shown, with -1 meaning none.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.commonlib.xui.util.DisplayUtils;
import com.renralio.morsescreen.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewMorseCodeProgress extends FrameLayout
{
	private Context context = null;
	private LinearLayout dotRow = null;
	private List dotViews = null;
	private List gapViews = null;
	private int currentIndex = -1;
	
	public ViewMorseCodeProgress(Context source)
	{
		super(source);
		this.context = source;
		this.initViews();
	}
	
	public ViewMorseCodeProgress(Context source, AttributeSet attrs)
	{
		super(source, attrs);
		this.context = source;
		this.initViews();
	}
	
	private void initViews()
	{
		// 建立一個置中對齊的水平區段
		this.dotRow = new LinearLayout(this.context);
		this.dotRow.setOrientation(LinearLayout.HORIZONTAL);
		this.dotRow.setGravity(Gravity.CENTER);
	
		FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		this.dotRow.setLayoutParams(rowParams);
		this.addView(this.dotRow);
		
		// 依序加入六個圓點與中間的間隔線
		this.dotViews = new ArrayList();
		this.gapViews = new ArrayList();
		for (int i = 0; i < 6; i++)
		{
			View dotView = new View(this.context);
			dotView.setBackgroundResource(R.drawable.morse_code_progress_circle);
			dotView.setVisibility(View.GONE);
			// LinearLayout converts these FrameLayout params into its own and keeps the 18 by 18
			// dp size.
			FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(DisplayUtils.dipToPx(this.context, 18.0F), DisplayUtils.dipToPx(this.context, 18.0F));
			this.dotRow.addView(dotView, dotParams);
			this.dotViews.add(dotView);
			// Five spacers for six dots: spacer i sits between dot i and dot i + 1.
			if (i < 5)
			{
				View gapView = new View(this.context);
				gapView.setVisibility(View.GONE);
				// The spacer has no background, so when visible it only adds 18 dp of width
				// between two dots.
				FrameLayout.LayoutParams gapParams = new FrameLayout.LayoutParams(DisplayUtils.dipToPx(this.context, 18.0F), DisplayUtils.dipToPx(this.context, 1.0F));
				this.dotRow.addView(gapView, gapParams);
				this.gapViews.add(gapView);
			}
		}
	}
	
	public final void advance()
	{
		this.currentIndex++;
		// Example: the second call sets the index to 1, showing dot 1 and spacer 0 next to dot 0.
		// From the seventh call on, the index passes 5 and nothing changes.
		if ((0 <= this.currentIndex) && (this.currentIndex < 6))
		{
			View dotView = (View)this.dotViews.get(this.currentIndex);
			if (null != dotView)
			{
				dotView.setVisibility(View.VISIBLE);
			}
			if (0 < this.currentIndex)
			{
				View gapView = (View)this.gapViews.get(this.currentIndex - 1);
				if (null != gapView)
				{
					gapView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	public final void reset()
	{
		// Back to -1 so the next advance shows dot 0 without a spacer.
		this.currentIndex = -1;
		for (Iterator<View> dotIt = this.dotViews.iterator(); dotIt.hasNext();)
		{
			View dotView = dotIt.next();
			if (null != dotView)
			{
				dotView.setVisibility(View.GONE);
			}
		}
		for (Iterator<View> gapIt = this.gapViews.iterator(); gapIt.hasNext();)
		{
			View gapView = gapIt.next();
			if (null != gapView)
			{
				gapView.setVisibility(View.GONE);
			}
		}
	}
}
