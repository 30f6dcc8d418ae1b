/*
 * Loads every frame drawable once, at construction, into one chain per row of EFFECT_FRAMES and
 * wraps all chains in a single MorseEffect. getEffect hands out that one object for id 0.
 * getCurrentEffectId reads the "effect" setting on each call, so a changed setting is seen without
 * building a new manager.
 */
package com.renralio.morsescreen.logic.core;

import android.content.Context;
import android.preference.PreferenceManager;

import com.renralio.morsescreen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tap effects. There is one, id 0; the current id is the setting "effect".
 */
public class EffectManager
{
	private static final int[][] EFFECT_FRAMES = {
		{ R.drawable.morse_effect_0_0, R.drawable.morse_effect_0_1 },
		{ R.drawable.morse_effect_1_0, R.drawable.morse_effect_1_1 } };
	private static final int FRAME_DURATION = 100;
	
	private Context context = null;
	private MorseEffect effect = null;
	
	public EffectManager(Context context)
	{
		this.context = context;
		List frameChains = new ArrayList();
		for (int i = 0; i < EFFECT_FRAMES.length; i++)
		{
			List frames = new ArrayList();
			for (int j = 0; j < EFFECT_FRAMES[i].length; j++)
			{
				// Each row is one chain, and MorseEffect expects every chain to be as long as the
				// first.
				frames.add(context.getResources().getDrawable(EFFECT_FRAMES[i][j]));
			}
			frameChains.add(frames);
		}
		this.effect = new MorseEffect(context, frameChains, FRAME_DURATION);
	}
	
	public final MorseEffect getEffect(int id)
	{
		// Any other id, including a stored setting other than 0, yields null.
		return (0 == id) ? this.effect : null;
	}
	
	public final int getCurrentEffectId()
	{
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("effect", 0);
	}
}
