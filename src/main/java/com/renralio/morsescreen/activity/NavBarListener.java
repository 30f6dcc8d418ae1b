package com.renralio.morsescreen.activity;

import android.view.KeyEvent;

import com.commonlib.xui.ctrl.XUINavigationBar;

/**
 * The navigation bar's left button does what the back key does.
 */
public class NavBarListener implements XUINavigationBar.Listener
{
	private PasswordActivity activity = null;
	
	public NavBarListener(PasswordActivity activity)
	{
		this.activity = activity;
	}
	
	public void onLeftButtonClick(XUINavigationBar bar)
	{
		this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
