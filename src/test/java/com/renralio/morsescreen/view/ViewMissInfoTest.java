/*
 * Checks ViewMissInfo.setCounts, which takes a phone count and an SMS count, against the
 * visibility, text and background of the badges the view inflates.
 */
package com.renralio.morsescreen.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.renralio.morsescreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewMissInfoTest
{
	@Test
	public void showsBadgesForCounts()
	{
		ViewMissInfo info = new ViewMissInfo(RuntimeEnvironment.getApplication());
		View phone = info.findViewById(R.id.fl_phone);
		TextView phoneText = (TextView)info.findViewById(R.id.tv_phone);
		View center = info.findViewById(R.id.fl_center);
		View sms = info.findViewById(R.id.fl_sms);
		TextView smsText = (TextView)info.findViewById(R.id.tv_sms);
		// With counts 3 and 12, the phone badge shows "3" on its plain background, while 12 hides
		// the SMS text and switches to the "more" background; the center badge shows too.
		info.setCounts(3, 12);
		assertEquals(View.VISIBLE, phone.getVisibility());
		assertEquals("3", phoneText.getText().toString());
		assertEquals(R.drawable.morse_screen_phone, shadowOf(phone.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, center.getVisibility());
		assertEquals(View.VISIBLE, sms.getVisibility());
		assertEquals(View.GONE, smsText.getVisibility());
		assertEquals(R.drawable.morse_screen_sms_more, shadowOf(sms.getBackground()).getCreatedFromResId());
		// A negative count leaves the badges as they were.
		info.setCounts(-1, 0);
		assertEquals(View.VISIBLE, sms.getVisibility());
		// A zero phone count hides both the phone badge and the center one, and the SMS count 5
		// appears as text.
		info.setCounts(0, 5);
		assertEquals(View.GONE, phone.getVisibility());
		assertEquals(View.GONE, center.getVisibility());
		assertEquals("5", smsText.getText().toString());
	}
}
