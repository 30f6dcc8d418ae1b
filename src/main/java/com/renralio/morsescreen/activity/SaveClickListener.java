package com.renralio.morsescreen.activity;

import android.view.View;

/**
 * With 2 to 6 taps drawn, sends them as the code and asks for the repeat.
 */
public class SaveClickListener implements View.OnClickListener
{
	private PasswordActivity activity = null;
	
	public SaveClickListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	public void onClick(View button)
	{
		if (this.activity.setView.hasValidSymbols())
		{
			this.activity.setView.sendSignals();
			this.activity.setView.showState(4097);
			this.activity.showState(4099);
		}
	}
}
