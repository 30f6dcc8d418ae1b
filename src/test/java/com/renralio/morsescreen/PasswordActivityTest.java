/*
 * Drives PasswordActivity under Robolectric with real touch events, button clicks and key presses.
 * Each test then checks the description text, which of the set view, match view and Save/Reset row
 * are visible, and what the default shared preferences hold under "password". Every test builds a
 * fresh activity with open(), and some build a second one to see what a new start reads back.
 * tap() sends ACTION_DOWN events at chosen event times, so tapMatch can give the matcher exact
 * gaps, while tapSet uses the current clock. The dots and effect helpers reach into the views'
 * child layout by position.
 */
package com.renralio.morsescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commonlib.xui.ctrl.XUINavigationBar;
import com.renralio.morsescreen.activity.PasswordActivity;
import com.renralio.morsescreen.activity.SettingActivity;
import com.renralio.morsescreen.view.ViewMorseCodeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The password screen's jobs, run as a user would: taps, buttons and keys on the real screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest
{
	/**
	 * Set by open(); every view helper reads from the most recently opened activity.
	 */
	private PasswordActivity activity = null;
	
	private SharedPreferences preferences()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}
	
	private PasswordActivity open()
	{
		this.activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
		return this.activity;
	}
	
	private View view(int id)
	{
		return this.activity.findViewById(id);
	}
	
	private boolean shown(int id)
	{
		return View.VISIBLE == this.view(id).getVisibility();
	}
	
	private String description()
	{
		return ((TextView)this.view(R.id.tv_description)).getText().toString();
	}
	
	private String text(int id)
	{
		return this.activity.getString(id);
	}
	
	private void tap(int viewId, long eventTime)
	{
		// Down time equals event time, and only ACTION_DOWN is sent, at (10, 10), with no matching
		// up event.
		MotionEvent event = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_DOWN, 10, 10, 0);
		this.view(viewId).dispatchTouchEvent(event);
		event.recycle();
	}
	
	private void tapSet(int count)
	{
		for (int i = 0; i < count; i++)
		{
			// Each tap takes the current uptime, so the gaps depend on the time between calls;
			// wrongRepeatStoresNothing sleeps to widen one.
			this.tap(R.id.vmcs, SystemClock.uptimeMillis());
		}
	}
	
	/** Taps the match view with the given gaps, starting with a first tap. */
	private void tapMatch(long... gaps)
	{
		// Example: tapMatch(0, 500, 500) taps at t, t+500 and t+1000. The matcher never checks the
		// first gap, so the starting time does not matter.
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < gaps.length; i++)
		{
			time += gaps[i];
			this.tap(R.id.vmcm, time);
		}
	}
	
	/** The visible children of a view group: dots and gaps, or effect views. */
	private int visibleChildren(ViewGroup group)
	{
		int count = 0;
		for (int i = 0; i < group.getChildCount(); i++)
		{
			count += (View.VISIBLE == group.getChildAt(i).getVisibility()) ? 1 : 0;
		}
		return count;
	}
	
	private ViewGroup animation(int viewId)
	{
		// The first child of the set or match view is taken as its animation layer.
		return (ViewGroup)((ViewGroup)this.view(viewId)).getChildAt(0);
	}
	
	private int dots(int viewId)
	{
		// Three taps show five visible children: three dots and the two gaps between them.
		return this.visibleChildren((ViewGroup)((ViewGroup)this.animation(viewId).getChildAt(0)).getChildAt(0));
	}
	
	/**
	 * The set screen has the given description, the set view and the Save/Reset row shown, and the
	 * match view hidden.
	 */
	private void assertSetScreen(int description)
	{
		assertEquals(this.text(description), this.description());
		assertTrue(this.shown(R.id.vmcs));
		assertFalse(this.shown(R.id.vmcm));
		assertTrue(this.shown(R.id.ll_password));
	}
	
	@Test
	public void opensWithNoCode()
	{
		this.open();
		this.assertSetScreen(R.string.password_no_set_morse_code_title);
	}
	
	@Test
	public void setsCodeWhenRepeatMatches()
	{
		this.open();
		this.tapSet(3);
		// Three taps lie within the range Save accepts, so the repeat prompt replaces the
		// Save/Reset row.
		this.view(R.id.btn_save).performClick();
		assertEquals(this.text(R.string.password_set_new_morse_code_repeat_title), this.description());
		assertFalse(this.shown(R.id.ll_password));
		this.tapSet(3);
		// Three taps are stored as three comma-joined times.
		assertEquals(3, this.preferences().getString("password", "").split(",").length);
		assertEquals(this.text(R.string.password_already_set_morse_code_title), this.description());
		assertTrue(this.shown(R.id.vmcm));
		assertFalse(this.shown(R.id.vmcs));
		// A new activity reads the stored code back and opens on the already-set prompt.
		this.open();
		assertEquals(this.text(R.string.password_already_set_morse_code_title), this.description());
	}
	
	@Test
	public void wrongRepeatStoresNothing() throws Exception
	{
		this.open();
		this.tapSet(3);
		this.view(R.id.btn_save).performClick();
		// The sleep makes the second repeat gap about a second longer than the code's, so the
		// repeat is expected to fail once its third tap arrives.
		this.tapSet(1);
		Thread.sleep(1000);
		this.tapSet(2);
		// A failed repeat writes nothing, and with no stored code SetListener goes back to the
		// no-code prompt with the taps cleared.
		assertFalse(this.preferences().contains("password"));
		this.assertSetScreen(R.string.password_no_set_morse_code_title);
		assertEquals(0, ((ViewMorseCodeSet)this.view(R.id.vmcs)).getSignalCount());
	}
	
	@Test
	public void saveNeedsTwoToSixTaps()
	{
		this.open();
		this.tapSet(1);
		this.view(R.id.btn_save).performClick();
		this.assertSetScreen(R.string.password_no_set_morse_code_title);
		// The taps add up: after this the set view holds seven, one more than Save accepts, so the
		// screen again stays as it was.
		this.tapSet(6);
		this.view(R.id.btn_save).performClick();
		this.assertSetScreen(R.string.password_no_set_morse_code_title);
	}
	
	@Test
	public void resetClearsTapsAndDots()
	{
		this.open();
		this.tapSet(3);
		assertEquals(5, this.dots(R.id.vmcs));
		this.view(R.id.btn_reset).performClick();
		assertEquals(0, this.dots(R.id.vmcs));
		assertEquals(0, ((ViewMorseCodeSet)this.view(R.id.vmcs)).getSignalCount());
	}
	
	@Test
	public void changesCodeAfterMatchingTheStoredOne()
	{
		// Stored times 0, 500 and 1000 mean a repeat needs two gaps of about 500.
		this.preferences().edit().putString("password", "0,500,1000").commit();
		this.open();
		assertEquals(this.text(R.string.password_already_set_morse_code_title), this.description());
		// Gaps of 500 and 500 match exactly, and MatchListener then switches to the new-code
		// prompt.
		this.tapMatch(0, 500, 500);
		this.assertSetScreen(R.string.password_set_new_morse_code_title);
		// Two taps is the smallest code Save accepts.
		this.tapSet(2);
		this.view(R.id.btn_save).performClick();
		this.tapSet(2);
		assertEquals(2, this.preferences().getString("password", "").split(",").length);
		assertEquals(this.text(R.string.password_already_set_morse_code_title), this.description());
		// The next match is against the new code, not the old one.
		this.tapMatch(0, 500);
		// The new code's one gap came from tapSet and is small, so 500 falls outside the tolerance
		// of 300 and the match view stays.
		assertTrue(this.shown(R.id.vmcm));
		this.tapMatch(0, 10);
		this.assertSetScreen(R.string.password_set_new_morse_code_title);
	}
	
	@Test
	public void wrongMatchStartsOver()
	{
		this.preferences().edit().putString("password", "0,500,1000").commit();
		this.open();
		ViewGroup matchView = (ViewGroup)this.view(R.id.vmcm);
		View waitText = matchView.getChildAt(1);
		View resetButton = matchView.getChildAt(2);
		// Gaps of 100 and 1000 miss 500 by 400 and 500, both beyond 300, so the round fails and
		// the match view starts over.
		this.tapMatch(0, 100, 1000);
		assertTrue(this.shown(R.id.vmcm));
		assertEquals(View.VISIBLE, waitText.getVisibility());
		assertEquals(0, this.dots(R.id.vmcm));
		// A single tap starts a round, which hides the wait text until Reset.
		this.tapMatch(0);
		assertEquals(View.GONE, waitText.getVisibility());
		resetButton.performClick();
		assertEquals(View.VISIBLE, waitText.getVisibility());
		assertEquals(0, this.dots(R.id.vmcm));
		// The tap after Reset is the first tap of a new round.
		this.tapMatch(0, 500, 500);
		this.assertSetScreen(R.string.password_set_new_morse_code_title);
	}
	
	private void assertOpenedSettings()
	{
		// Besides starting SettingActivity, the screen must set the left-enter animation and
		// finish itself.
		Intent next = shadowOf(this.activity).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.left_enter_anim, shadowOf(this.activity).getPendingTransitionEnterAnimationResourceId());
		assertTrue(this.activity.isFinishing());
	}
	
	@Test
	public void backKeyOpensSettings()
	{
		this.open();
		// onKeyDown must report the back key as handled.
		assertTrue(this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		this.assertOpenedSettings();
	}
	
	@Test
	public void leftButtonOpensSettings()
	{
		this.open();
		((XUINavigationBar)this.view(R.id.xuinb)).getChildAt(0).performClick();
		// NavBarListener sends a back-key event to onKeyDown, so the outcome is the same as with
		// the back key.
		this.assertOpenedSettings();
	}
	
	/** Opens the screen, taps the set view once and tells whether the tap vibrated. */
	private boolean tapShowsEffectAndVibrates()
	{
		Vibrator vibrator = (Vibrator)RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		this.open();
		this.tapSet(1);
		// Child 1 of the animation holds the effect views, and one tap shows exactly one of them.
		assertEquals(1, this.visibleChildren((ViewGroup)this.animation(R.id.vmcs).getChildAt(1)));
		return shadowOf(vibrator).isVibrating();
	}
	
	@Test
	public void tapPlaysEffectAndFeedback()
	{
		assertTrue(this.tapShowsEffectAndVibrates());
	}
	
	@Test
	public void feedbackOffShowsEffectWithoutVibration()
	{
		// "feedback" is the key AppConfig reads; the effect must still show while the vibrator
		// stays off.
		this.preferences().edit().putBoolean("feedback", false).commit();
		assertFalse(this.tapShowsEffectAndVibrates());
	}
	
	@Test
	public void showsCurrentWallpaperOrOwnBackground()
	{
		this.open();
		// By default the wallpaper id is 0, the one WallpaperStore has, and its drawable becomes
		// the background.
		assertEquals(R.drawable.wallpaper_0, shadowOf(this.view(R.id.fl_wallpaper).getBackground()).getCreatedFromResId());
		// WallpaperStore returns null for id 7, and the screen is expected to fall back to black.
		this.preferences().edit().putInt("wallpaper", 7).commit();
		this.open();
		assertEquals(Color.BLACK, ((ColorDrawable)this.view(R.id.fl_wallpaper).getBackground()).getColor());
	}
}
