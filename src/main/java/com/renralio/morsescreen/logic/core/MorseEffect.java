package com.renralio.morsescreen.logic.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;

import java.util.List;

/**
 * A tap effect: chains of frames, one of which plays at each tap, and a short vibration.
 */
public class MorseEffect
{
	private static final long FEEDBACK_DURATION = 40;
	
	private Context context = null;
	private List frameChains = null;
	private int frameDuration = 0;
	
	/**
	 * @param frameChains a List of Lists of Drawables, each chain as long as the first
	 */
	public MorseEffect(Context context, List frameChains, int frameDuration)
	{
		this.context = context;
		this.frameChains = frameChains;
		this.frameDuration = frameDuration;
	}
	
	public final List getFrameChains()
	{
		return this.frameChains;
	}
	
	public final int getChainCount()
	{
		return this.frameChains.size();
	}
	
	public final int getFrameCount()
	{
		return ((List)this.frameChains.get(0)).size();
	}
	
	public final int getFrameDuration()
	{
		return this.frameDuration;
	}
	
	public final int getWidth()
	{
		return this.getFirstFrame().getIntrinsicWidth();
	}
	
	public final int getHeight()
	{
		return this.getFirstFrame().getIntrinsicHeight();
	}
	
	public final void playFeedback()
	{
		((Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(FEEDBACK_DURATION);
	}
	
	private Drawable getFirstFrame()
	{
		return (Drawable)((List)this.frameChains.get(0)).get(0);
	}
}
