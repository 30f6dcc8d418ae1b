package com.renralio.morsescreen.activity;

import com.commonlib.core.data.source.DataSource;
import com.commonlib.core.data.source.DataSourceListener;
import com.renralio.morsescreen.logic.core.PasswordManager;

/**
 * Shows whether a code is stored each time the password source changes.
 */
public class PasswordStateListener implements DataSourceListener
{
	private PasswordActivity activity = null;
	
	public PasswordStateListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	public void onDataChanged(DataSource source)
	{
		// The first call comes from onCreate, before the activity holds its PasswordManager.
		this.activity.showState(((PasswordManager)source).hasPassword() ? 4097 : 4096);
	}
}
