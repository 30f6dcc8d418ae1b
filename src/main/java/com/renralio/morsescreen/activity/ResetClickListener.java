/*
 * Routes the Reset button of the password screen to the activity's set view.
 */
package com.renralio.morsescreen.activity;

import android.view.View;

/**
 * Clears the drawn taps and their dots.
 */
public class ResetClickListener implements View.OnClickListener
{
	private PasswordActivity activity = null;
	
	public ResetClickListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View button)
	{
		this.activity.setView.clearSignal();
		// State 4096 is the set view's draw mode, the state SetListener also returns it to.
		this.activity.setView.showState(4096);
	}
}
