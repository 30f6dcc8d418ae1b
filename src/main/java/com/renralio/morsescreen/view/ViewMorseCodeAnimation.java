/*
 * Stacks a tap-progress row and a tap-effect layer at the same origin and size, added in that
 * order so effects draw over the dots. playTap drives both from one touch: it advances a dot and
 * plays an effect at the touch point. resetAnimation clears the dots and rebuilds the effects so
 * both counts start again together.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renralio.morsescreen.logic.core.MorseEffect;

public class ViewMorseCodeAnimation extends ViewGroup
{
	private Context context = null;
	private ViewMorseCodeProgress progressView = null;
	private ViewMorseCodeEffect effectView = null;
	
	public ViewMorseCodeAnimation(Context source)
	{
		super(source);
		this.context = source;
		this.initChildren();
	}
	
	public ViewMorseCodeAnimation(Context source, AttributeSet attrs)
	{
		super(source, attrs);
		this.context = source;
		this.initChildren();
	}
	
	private void initChildren()
	{
		this.progressView = new ViewMorseCodeProgress(this.context);
		this.addView(this.progressView);
		this.effectView = new ViewMorseCodeEffect(this.context);
		this.addView(this.effectView);
	}

	public final void resetAnimation()
	{
		this.progressView.reset();
		// Rebuilding the effects also resets their tap index, so the next taps get fresh, unplayed
		// animations.
		this.effectView.buildEffects();
	}
	
	public final void playTap(MotionEvent event)
	{
		// Each child keeps its own tap count, and both stop reacting after six taps until reset.
		this.progressView.advance();
		this.effectView.playEffectAt(event.getX(), event.getY());
	}
	
	public final void setCodeSet(MorseEffect codeSet)
	{
		// The code set is stored before building because buildEffects does nothing while it is
		// null.
		this.effectView.codeSet = codeSet;
		this.effectView.buildEffects();
	}
	
	public final void setProgressVisible(boolean visible)
	{
		this.progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		this.progressView.layout(0, 0, this.progressView.getMeasuredWidth(), this.progressView.getMeasuredHeight());
		this.effectView.layout(0, 0, this.effectView.getMeasuredWidth(), this.effectView.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int specMeasureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int specMeasureHeight = MeasureSpec.getSize(heightMeasureSpec);
		// Both children are forced to exactly the size given by the parent's specs, whatever the
		// spec mode, and this view reports that same size.
		int cWidthSpec = MeasureSpec.makeMeasureSpec(specMeasureWidth, MeasureSpec.EXACTLY);
		int cHeightSpec = MeasureSpec.makeMeasureSpec(specMeasureHeight, MeasureSpec.EXACTLY);
		this.progressView.measure(cWidthSpec, cHeightSpec);
		cWidthSpec = MeasureSpec.makeMeasureSpec(specMeasureWidth, MeasureSpec.EXACTLY);
		cHeightSpec = MeasureSpec.makeMeasureSpec(specMeasureHeight, MeasureSpec.EXACTLY);
		this.effectView.measure(cWidthSpec, cHeightSpec);
		this.setMeasuredDimension(specMeasureWidth, specMeasureHeight);
	}
}
