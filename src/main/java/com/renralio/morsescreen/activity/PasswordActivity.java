/*
 * Runs the Morse-code password screen. onCreate builds the navigation bar and two Morse views: a
 * match view for tapping the stored code and a set view for entering a new one. Both get the
 * current effect from EffectManager. It puts the current wallpaper behind them, hooks up the save
 * and reset buttons and a DataSource listener, and then refreshes that source.
 * PasswordManager.hasPassword() then picks which view showState displays. Matching runs only while
 * the activity is resumed: onResume starts it, onPause stops it, and onDestroy stops it again and
 * detaches the DataSource listener.
 */
package com.renralio.morsescreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commonlib.core.ModuleLocator;
import com.commonlib.core.data.source.DataSource;
import com.commonlib.core.data.source.DataSourceListener;
import com.commonlib.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreen.R;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.core.EffectManager;
import com.renralio.morsescreen.logic.core.PasswordManager;
import com.renralio.morsescreen.logic.core.WallpaperItem;
import com.renralio.morsescreen.logic.core.WallpaperStore;
import com.renralio.morsescreen.util.AppConfig;
import com.renralio.morsescreen.view.ViewMorseCodeMatch;
import com.renralio.morsescreen.view.ViewMorseCodeSet;

public class PasswordActivity extends Activity
{
	private XUINavigationBar navigationBar = null;
	private ViewMorseCodeMatch matchView = null;
	ViewMorseCodeSet setView = null;
	private FrameLayout wallpaperLayout = null;
	private TextView descriptionText = null;
	private LinearLayout passwordLayout = null;
	private Button saveButton = null;
	private Button resetButton = null;
	
	private DataSource commonSource = null;
	private DataSourceListener commonListener = null;
	PasswordManager passwordRepository = null;
	int lastMode = 0;
	int lastState = 0;
	int lastCount = 0;

	// 4096: no code set yet, 4097: code already set, 4098: enter new code, 4099: repeat new code
	final void showState(int mode)
	{
		// Each case sets the same four views, so switching modes never leaves a stale mix. Only
		// 4097 shows the match view, and 4099 keeps the set view while hiding the save and reset
		// panel. Any other value leaves every view as it was.
		switch (mode)
		{
		case 4096:
			this.passwordLayout.setVisibility(View.VISIBLE);
			this.descriptionText.setText(this.getResources().getString(R.string.password_no_set_morse_code_title));
			this.matchView.setVisibility(View.GONE);
			this.setView.setVisibility(View.VISIBLE);
			break;
		case 4097:
			this.passwordLayout.setVisibility(View.GONE);
			this.descriptionText.setText(this.getResources().getString(R.string.password_already_set_morse_code_title));
			this.setView.setVisibility(View.GONE);
			this.matchView.setVisibility(View.VISIBLE);
			break;
		case 4098:
			this.passwordLayout.setVisibility(View.VISIBLE);
			this.descriptionText.setText(this.getResources().getString(R.string.password_set_new_morse_code_title));
			this.setView.setVisibility(View.VISIBLE);
			this.matchView.setVisibility(View.GONE);
			break;
		case 4099:
			this.passwordLayout.setVisibility(View.GONE);
			this.descriptionText.setText(this.getResources().getString(R.string.password_set_new_morse_code_repeat_title));
			this.setView.setVisibility(View.VISIBLE);
			this.matchView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_password);
		// Loaded before the views are built; ViewMorseCodeEffect reads
		// AppConfig.isFeedbackEnabled() on every tap.
		AppConfig.load();
        this.navigationBar = (XUINavigationBar)this.findViewById(R.id.xuinb);
        this.navigationBar.setRightButtonVisible(false);
        this.navigationBar.setBackgroundColor(this.getResources().getColor(R.color.navigation_bar_background));
        this.navigationBar.setLeftButtonImage(R.drawable.btn_back);
        this.navigationBar.setTitle(this.getResources().getString(R.string.password_title));
        this.navigationBar.setTitleColor(this.getResources().getColor(R.color.navigation_bar_title));
        this.navigationBar.apply();
        this.navigationBar.setListener(new NavBarListener(this));
        
        // Both Morse views get the effect for the current effect id. If getEffect yields null, the
        // match view's effect layer builds no animations and its taps show no effect.
        EffectManager morseCodeSource = (EffectManager)ServiceLocator.getInstance().getService(EffectManager.class);
        this.matchView = (ViewMorseCodeMatch)this.findViewById(R.id.vmcm);
        this.matchView.setListener(new MatchListener(this));
        this.matchView.setCodeSet(morseCodeSource.getEffect(morseCodeSource.getCurrentEffectId()));
        
        this.setView = (ViewMorseCodeSet)this.findViewById(R.id.vmcs);
        this.setView.setListener(new SetListener(this));
        this.setView.setCodeSet(morseCodeSource.getEffect(morseCodeSource.getCurrentEffectId()));
        
        this.wallpaperLayout = (FrameLayout)this.findViewById(R.id.fl_wallpaper);
        WallpaperStore wpr = (WallpaperStore)ServiceLocator.getInstance().getService(WallpaperStore.class);
        WallpaperItem curWp = wpr.getWallpaper(wpr.getCurrentWallpaperId());
        // With no wallpaper for the current id, the layout keeps the background from its XML.
        if (null != curWp)
        {
        	this.wallpaperLayout.setBackgroundDrawable(curWp.getDrawable());
        }
        
        this.descriptionText = (TextView)this.findViewById(R.id.tv_description);
        this.passwordLayout = (LinearLayout)this.findViewById(R.id.ll_password);
        this.resetButton = (Button)this.findViewById(R.id.btn_reset);
        this.resetButton.setOnClickListener(new ResetClickListener(this));
        this.saveButton = (Button)this.findViewById(R.id.btn_save);
        this.saveButton.setOnClickListener(new SaveClickListener(this));
        
        this.commonSource = (DataSource)ModuleLocator.getInstance().getModule(DataSource.class);
        this.commonListener = new PasswordStateListener(this);
        // The listener is added before refresh() so anything that refresh reports can reach it;
        // onDestroy removes it again.
        this.commonSource.addListener(commonListener);
        this.commonSource.refresh();
        this.passwordRepository = (PasswordManager)ServiceLocator.getInstance().getService(PasswordManager.class);
        // A stored password opens mode 4097 with the match view; otherwise mode 4096 asks for a
        // new code. The set view is put into its own state 4096 whichever mode was picked.
        this.showState(this.passwordRepository.hasPassword() ? 4097 : 4096);
        this.setView.showState(4096);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Also done in onPause; it removes the match listener from PasswordManager and clears the
		// tap animation.
		this.matchView.stopMatching();
		this.commonSource.removeListener(this.commonListener);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		// Back does not just close the screen. It opens SettingActivity with a left-enter,
		// right-exit transition, finishes this activity and returns true so the default back
		// handling does not also run. Other keys go to the superclass.
		if (KeyEvent.KEYCODE_BACK == keyCode)
		{
	    	Intent it = new  Intent();
	    	it.setClass(this, SettingActivity.class);
	    	this.startActivity(it);
	    	this.overridePendingTransition(R.anim.left_enter_anim, R.anim.right_exit_anim);
	    	this.finish();
	    	result = true;
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		this.matchView.stopMatching();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Paired with onPause, so the match listener is registered only while the screen is in
		// front, and each resume starts a fresh match showing the wait hint.
		this.matchView.startMatching();
	}
}
