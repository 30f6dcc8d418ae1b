package com.renralio.morsescreen.view;

import com.renralio.morsescreen.logic.core.PasswordMatchListener;

/**
 * Starts the match view over after each round and tells its listener of a match.
 */
public class MatchStateListener implements PasswordMatchListener
{
	private ViewMorseCodeMatch view = null;
	
	public MatchStateListener(ViewMorseCodeMatch view)
	{
		this.view = view;
	}
	
	public void onMatchFinished(boolean matched)
	{
		this.view.restartMatching();
		if (matched)
		{
			this.view.listener.onMatchSuccess();
		}
	}
}
