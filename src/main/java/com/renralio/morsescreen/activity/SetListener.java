package com.renralio.morsescreen.activity;

import com.renralio.morsescreen.view.ViewListener;

/**
 * Stores the new code when its repeat matches; otherwise asks for the code again.
 */
public class SetListener implements ViewListener
{
	private PasswordActivity activity = null;
	
	public SetListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	public void onSendFinished(boolean matched)
	{
		if (matched)
		{
			// Draw mode processes the buffer into the stored form first.
			this.activity.setView.showState(4096);
			this.activity.passwordRepository.setPassword(this.activity.setView.getSymbols());
			this.activity.setView.clearSignal();
		}
		else
		{
			this.activity.setView.clearSignal();
			this.activity.setView.showState(4096);
			this.activity.showState(this.activity.passwordRepository.hasPassword() ? 4098 : 4096);
		}
	}
}
