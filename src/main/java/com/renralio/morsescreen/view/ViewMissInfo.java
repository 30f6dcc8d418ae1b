/*
 * Shows phone and SMS counts as two icons inflated from view_miss_info. A count of 1 to 9 is
 * written on its icon, 10 or more switches to a "more" icon with no number, and 0 hides that icon.
 * The centre part is visible only when both icons are.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renralio.morsescreen.R;

public class ViewMissInfo extends LinearLayout
{
	private Context context = null;
	private View baseView = null;
	private FrameLayout phoneLayout = null;
	private TextView phoneText = null;
	private FrameLayout centerLayout = null;
	private FrameLayout smsLayout = null;
	private TextView smsText = null;
	
	public ViewMissInfo(Context source)
	{
		super(source);
		this.context = source;
		this.initViews();
	}
	
	public ViewMissInfo(Context source, AttributeSet attrs)
	{
		super(source, attrs);
		this.context = source;
		this.initViews();
	}
	
	private void initViews()
	{
		// Inflated with no parent, so the root's layout attributes are not applied and it is added
		// as a plain child. If inflation yields null, the child fields stay null.
		this.baseView = LayoutInflater.from(this.context).inflate(R.layout.view_miss_info, null);
		if (null != this.baseView)
		{
			this.addView(this.baseView);
			this.phoneLayout = (FrameLayout)this.findViewById(R.id.fl_phone);
			this.phoneText = (TextView)this.findViewById(R.id.tv_phone);
			this.centerLayout = (FrameLayout)this.findViewById(R.id.fl_center);
			this.smsLayout = (FrameLayout)this.findViewById(R.id.fl_sms);
			this.smsText = (TextView)this.findViewById(R.id.tv_sms);
		}
	}
	
	public final void setCounts(int phoneCount, int smsCount)
	{
		// A negative value for either count makes the whole call do nothing; for example,
		// setCounts(3, -1) also leaves the phone icon as it was.
		if ((0 <= phoneCount) && (0 <= smsCount))
		{
			boolean phoneVisible = false;
			boolean smsVisible = false;
			// Example: 0 hides the phone icon, 5 shows morse_screen_phone with the text 5, and 12
			// shows morse_screen_phone_more with the text hidden.
			if (0 >= phoneCount)
			{
				this.phoneLayout.setVisibility(View.GONE);
				this.phoneText.setVisibility(View.GONE);
			}
			else if (phoneCount <= 9)
			{
				phoneVisible = true;
				this.phoneLayout.setVisibility(View.VISIBLE);
				this.phoneLayout.setBackgroundResource(R.drawable.morse_screen_phone);
				this.phoneText.setVisibility(View.VISIBLE);
				this.phoneText.setText(String.valueOf(phoneCount));
			}
			else
			{
				phoneVisible = true;
				this.phoneLayout.setVisibility(View.VISIBLE);
				this.phoneLayout.setBackgroundResource(R.drawable.morse_screen_phone_more);
				this.phoneText.setVisibility(View.GONE);
			}
			if (0 >= smsCount)
			{
				this.smsLayout.setVisibility(View.GONE);
				this.smsText.setVisibility(View.GONE);
			}
			else if (smsCount <= 9)
			{
				smsVisible = true;
				this.smsLayout.setVisibility(View.VISIBLE);
				this.smsLayout.setBackgroundResource(R.drawable.morse_screen_sms);
				this.smsText.setVisibility(View.VISIBLE);
				this.smsText.setText(String.valueOf(smsCount));
			}
			else
			{
				smsVisible = true;
				this.smsLayout.setVisibility(View.VISIBLE);
				this.smsLayout.setBackgroundResource(R.drawable.morse_screen_sms_more);
				this.smsText.setVisibility(View.GONE);
			}
			// For example, setCounts(2, 0) hides the centre because only the phone icon is shown.
			this.centerLayout.setVisibility((phoneVisible && smsVisible) ? View.VISIBLE : View.GONE);
		}
	}
}
