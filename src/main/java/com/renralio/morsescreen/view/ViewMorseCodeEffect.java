/*
 * Holds six hidden one-shot frame animations built from a MorseEffect. Each tap through
 * playEffectAt reveals the next one, centred on the touch point, at half this view's width and the
 * effect's aspect ratio. Once all six are used, taps do nothing until buildEffects runs again.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.renralio.morsescreen.logic.core.MorseEffect;
import com.renralio.morsescreen.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ViewMorseCodeEffect extends FrameLayout
{
	private Context context = null;
	public MorseEffect codeSet = null;
	private List effectViews = null;
	private int tapIndex = -1;
	
	public ViewMorseCodeEffect(Context source)
	{
		super(source);
		this.context = source;
		this.initList();
	}
	
	public ViewMorseCodeEffect(Context source, AttributeSet attrs)
	{
		super(source, attrs);
		this.context = source;
		this.initList();
	}
	
	private void initList()
	{
		this.effectViews = new ArrayList();
	}

	public final void buildEffects()
	{
		if (null != this.codeSet)
		{
			// Starts at -1 so the first playEffectAt, which increments first, uses view 0.
			this.tapIndex = -1;
			this.removeAllViews();
			this.effectViews.clear();
			List compChains = this.codeSet.getFrameChains();
			// With no chains the view stays empty, and every later tap fails the index check.
			if (null != compChains)
			{
				for (int i = 0; i < 6; i++)
				{
					// Math.random() times the chain count truncates to 0..count-1, so 3 chains
					// give 0, 1 or 2. getFrameChains must hold that many chains, each with
					// getFrameCount frames.
					List compFrames = (List)compChains.get((int)(Math.random() * this.codeSet.getChainCount()));
					AnimationDrawable compDrawable = new AnimationDrawable();
					for (int j = 0; j < this.codeSet.getFrameCount(); j++)
					{
						compDrawable.addFrame((Drawable)compFrames.get(j), this.codeSet.getFrameDuration());
					}
					// One-shot animations stop on their last frame and stay visible until the next
					// rebuild.
					compDrawable.setOneShot(true);
					View singleView = new View(this.context);
					singleView.setBackgroundDrawable(compDrawable);
					singleView.setVisibility(View.GONE);
					this.addView(singleView);
					this.effectViews.add(singleView);
				}
			}
		}
	}
	
	public final void playEffectAt(float x, float y)
	{
		if (null != this.codeSet)
		{
			this.tapIndex++;
			// The index keeps growing past the list, so a seventh tap gives 6 and is ignored,
			// including its feedback.
			if ((0 <= this.tapIndex) && (this.tapIndex <= (this.effectViews.size() - 1)))
			{
				if (AppConfig.isFeedbackEnabled())
				{
					this.codeSet.playFeedback();
				}
				int viewWidth = this.getWidth() / 2;
				// Example: a 1080 px wide view gives a width of 540, and an effect 200 wide by 300
				// high gives a height of 810. A tap at (500, 900) then sets margins 230 and 495;
				// near an edge these go negative.
				int viewHeight = (int)((double)viewWidth * this.codeSet.getHeight() / this.codeSet.getWidth());
				View effectView = (View)this.effectViews.get(this.tapIndex);
				AnimationDrawable effectDrawable = (AnimationDrawable)effectView.getBackground();
				FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(viewWidth, viewHeight);
				viewParams.setMargins(((int)x - (viewWidth / 2)), ((int)y - (viewHeight / 2)), 0, 0);
				effectView.setLayoutParams(viewParams);
				effectView.setVisibility(View.VISIBLE);
				effectDrawable.start();
			}
		}
	}
}
