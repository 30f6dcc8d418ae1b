// Stand-in for com.commonlib, the maker's shared library, which no registry serves: only the
// members that this app calls.
package com.commonlib.xui.ctrl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Navigation bar: a left button, a title and a right button in a row. The setters keep their
 * values and apply() puts them on the child views.
 */
public class XUINavigationBar extends LinearLayout
{
	private Button leftButton = null;
	private TextView titleText = null;
	private Button rightButton = null;
	private int leftButtonImage = 0;
	private String title = "";
	private int titleColor = Color.WHITE;
	private boolean rightButtonVisible = true;
	private Listener listener = null;
	
	public XUINavigationBar(Context source)
	{
		super(source);
		this.initViews(source);
	}
	
	public XUINavigationBar(Context source, AttributeSet attrs)
	{
		super(source, attrs);
		this.initViews(source);
	}
	
	private void initViews(Context source)
	{
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		this.leftButton = new Button(source);
		this.leftButton.setText("Back");
		this.leftButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (null != XUINavigationBar.this.listener)
				{
					XUINavigationBar.this.listener.onLeftButtonClick(XUINavigationBar.this);
				}
			}
		});
		this.addView(this.leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		this.titleText = new TextView(source);
		this.titleText.setGravity(Gravity.CENTER);
		this.titleText.setTextSize(18);
		this.addView(this.titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F));
		this.rightButton = new Button(source);
		this.addView(this.rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}
	
	public void setLeftButtonImage(int resId)
	{
		this.leftButtonImage = resId;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public void setTitleColor(int color)
	{
		this.titleColor = color;
	}
	
	public void setRightButtonVisible(boolean visible)
	{
		this.rightButtonVisible = visible;
	}
	
	public void apply()
	{
		this.leftButton.setCompoundDrawablesWithIntrinsicBounds(this.leftButtonImage, 0, 0, 0);
		this.titleText.setText(this.title);
		this.titleText.setTextColor(this.titleColor);
		this.rightButton.setVisibility(this.rightButtonVisible ? View.VISIBLE : View.GONE);
	}
	
	public void setListener(Listener listener)
	{
		this.listener = listener;
	}
	
	public interface Listener
	{
		void onLeftButtonClick(XUINavigationBar bar);
	}
}
