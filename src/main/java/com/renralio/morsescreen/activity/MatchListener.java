package com.renralio.morsescreen.activity;

import com.renralio.morsescreen.view.MatchEventListener;

/**
 * A matched code lets the user enter a new one.
 */
public class MatchListener implements MatchEventListener
{
	private PasswordActivity activity = null;
	
	public MatchListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	public void onMatchSuccess()
	{
		this.activity.showState(4098);
	}
}
