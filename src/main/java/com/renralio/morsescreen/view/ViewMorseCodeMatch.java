/*
 * Lets the user tap in an existing Morse password over a full-size animation, with a wait hint and
 * a reset button in the same spot near the bottom. Each ACTION_DOWN is shown by the animation and
 * passed to PasswordManager.handleTouch. Results come back through matchCallback, which
 * startMatching registers and stopMatching removes. The first tap swaps the wait hint for the
 * reset button.
 */
package com.renralio.morsescreen.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.commonlib.core.ModuleLocator;
import com.commonlib.core.event.center.EventCenter;
import com.commonlib.xui.util.DisplayUtils;
import com.renralio.morsescreen.R;
import com.renralio.morsescreen.ServiceLocator;
import com.renralio.morsescreen.logic.core.MorseEffect;
import com.renralio.morsescreen.logic.core.PasswordManager;
import com.renralio.morsescreen.logic.core.PasswordMatchListener;

public class ViewMorseCodeMatch extends ViewGroup
{
	private Context context = null;
	ViewMorseCodeAnimation animationView = null;
	private TextView waitText = null;
	private Button resetButton = null;
	private PasswordManager matchSession = null;
	private PasswordMatchListener matchCallback = null;
	EventCenter eventBus = null;
	/**
	 * Checked on each ACTION_DOWN; when false, taps are still consumed but are neither animated
	 * nor passed to the session.
	 */
	boolean touchEnabled = true;
	int lastState = 0;
	
	protected MatchEventListener listener = null;
	
	public ViewMorseCodeMatch(Context source)
	{
		super(source);
		this.context = source;
		this.initViews();
	}
	
	public ViewMorseCodeMatch(Context source, AttributeSet attrs)
	{
		super(source, attrs);
		this.context = source;
		this.initViews();
	}
	
	// 4096 shows the wait hint, 4097 shows the reset button, 4098 and 4099 hide both
	private void showState(int state)
	{
		if (4096 == state)
		{
			this.waitText.setVisibility(View.VISIBLE);
			this.resetButton.setVisibility(View.GONE);
		}
		else if (4097 == state)
		{
			this.waitText.setVisibility(View.GONE);
			this.resetButton.setVisibility(View.VISIBLE);
		}
		else if (4098 == state)
		{
			this.waitText.setVisibility(View.GONE);
			this.resetButton.setVisibility(View.GONE);
		}
		else if (4099 == state)
		{
			this.waitText.setVisibility(View.GONE);
			this.resetButton.setVisibility(View.GONE);
		}
	}
	
	private void initViews()
	{
		this.animationView = new ViewMorseCodeAnimation(this.context);
		this.addView(animationView);
		
		this.waitText = new TextView(this.context);
		this.waitText.setText(this.getResources().getString(R.string.view_morse_code_match_wait_title));
		this.waitText.setTextSize(14);
		this.waitText.setTextColor(this.getResources().getColor(R.color.view_morse_code_match_wait_title));
		this.waitText.setSingleLine(true);
		this.waitText.setEllipsize(TextUtils.TruncateAt.END);
		this.waitText.setGravity(Gravity.CENTER);
		this.addView(this.waitText);
		
		this.resetButton = new Button(this.context);
		this.resetButton.setBackgroundResource(R.drawable.btn_reset);
		this.resetButton.setText(this.getResources().getString(R.string.view_morse_code_match_reset_title));
		this.resetButton.setTextSize(14);
		this.resetButton.setTextColor(this.getResources().getColor(R.color.view_morse_code_match_reset_title));
		this.resetButton.setOnClickListener(new MatchResetClickListener(this));
		this.addView(this.resetButton);

		this.matchSession = (PasswordManager)ServiceLocator.getInstance().getService(PasswordManager.class);
		// Created once and reused, so the same object is added in startMatching and removed in
		// stopMatching.
		this.matchCallback = new MatchStateListener(this);
		
		this.eventBus = (EventCenter)ModuleLocator.getInstance().getModule(EventCenter.class);
	}
	
	public final void startMatching()
	{
		// The listener is added before startMatch so anything the session reports on start reaches
		// it. The animation is cleared last so no earlier taps stay shown.
		this.showState(4096);
		this.matchSession.addListener(this.matchCallback);
		this.matchSession.startMatch();
		this.animationView.resetAnimation();
	}
	
	public final void setCodeSet(MorseEffect codeSet)
	{
		this.animationView.setCodeSet(codeSet);
	}
	
	public final void setListener(MatchEventListener listener)
	{
		this.listener = listener;
	}
	
	public final void stopMatching()
	{
		// Only the listener is removed; the session is not reset here, unlike in restartMatching.
		this.matchSession.removeListener(this.matchCallback);
		this.animationView.resetAnimation();
	}
	
	public final void restartMatching()
	{
		// Unlike startMatching, this does not add the listener, so results arrive only while the
		// listener from startMatching is still registered.
		this.showState(4096);
		this.matchSession.resetMatch();
		this.matchSession.startMatch();
		this.animationView.resetAnimation();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		boolean result = false;
		// Every branch leaves result false, so touches are never intercepted. The reset button
		// handles its own clicks, and taps elsewhere pass through the animation layer, whose plain
		// child views do not consume them, to onTouchEvent.
		if (MotionEvent.ACTION_DOWN == event.getAction())
		{
		}
		else if (MotionEvent.ACTION_MOVE == event.getAction())
		{
		}
		else if (MotionEvent.ACTION_UP == event.getAction())
		{
		}
		else if (MotionEvent.ACTION_CANCEL == event.getAction())
		{
		}
		return result;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		this.animationView.layout(0, 0, this.animationView.getMeasuredWidth(), this.animationView.getMeasuredHeight());
		int rbLeft = 0;
		int rbTop = 0;
		int rbRight = 0;
		int rbBottom = 0;
		// Example: a 1080 by 1920 px view at 3x density gives a 420 by 120 px button with left
		// 330, top 1920 - 120 - 60 = 1740 and bottom 1860.
		rbLeft = (this.getWidth() - this.resetButton.getMeasuredWidth()) / 2;
		rbTop = this.getHeight() - this.resetButton.getMeasuredHeight() - DisplayUtils.dipToPx(this.context, 20.0F);
		rbRight = rbLeft + this.resetButton.getMeasuredWidth();
		rbBottom = rbTop + this.resetButton.getMeasuredHeight();
		this.resetButton.layout(rbLeft, rbTop, rbRight, rbBottom);
		rbLeft = (this.getWidth() - this.waitText.getMeasuredWidth()) / 2;
		// The hint is centred on the button's vertical middle, so both sit in one spot and
		// showState shows at most one. This reads resetButton.getTop(), so the button must be laid
		// out first.
		rbTop = (this.resetButton.getTop() + (this.resetButton.getMeasuredHeight() / 2)) - (this.waitText.getMeasuredHeight() / 2);
		rbRight = rbLeft + this.waitText.getMeasuredWidth();
		rbBottom = rbTop + this.waitText.getMeasuredHeight();
		this.waitText.layout(rbLeft, rbTop, rbRight, rbBottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int specMeasureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int specMeasureHeight = MeasureSpec.getSize(heightMeasureSpec);
		// AT_MOST is passed, but ViewMorseCodeAnimation takes its size straight from the spec
		// sizes, so it still fills this view.
		int cWidthSpec = MeasureSpec.makeMeasureSpec(specMeasureWidth, MeasureSpec.AT_MOST);
		int cHeightSpec = MeasureSpec.makeMeasureSpec(specMeasureHeight, MeasureSpec.AT_MOST);
		this.animationView.measure(cWidthSpec, cHeightSpec);
		// A 0 spec is UNSPECIFIED, so the hint takes its natural one-line size and is not narrowed
		// by this parent.
		this.waitText.measure(0, 0);
		// The button is fixed at 140 by 40 dp, whatever space is available.
		cWidthSpec = MeasureSpec.makeMeasureSpec(DisplayUtils.dipToPx(this.context, 140.0F), MeasureSpec.EXACTLY);
		cHeightSpec = MeasureSpec.makeMeasureSpec(DisplayUtils.dipToPx(this.context, 40.0F), MeasureSpec.EXACTLY);
		this.resetButton.measure(cWidthSpec, cHeightSpec);
		this.setMeasuredDimension(specMeasureWidth, specMeasureHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean result = false;
		if (MotionEvent.ACTION_DOWN == event.getAction())
		{
			// Only a press counts as a tap; moves and releases are ignored. Each press while
			// enabled switches to state 4097, advances the animation and hands the raw event to
			// the session.
			if (this.touchEnabled)
			{
				this.showState(4097);
				this.animationView.playTap(event);
				this.matchSession.handleTouch(event);
			}
		}
		else if (MotionEvent.ACTION_MOVE == event.getAction())
		{
		}
		else if (MotionEvent.ACTION_UP == event.getAction())
		{
		}
		else if (MotionEvent.ACTION_CANCEL == event.getAction())
		{
		}
		// Always true, so this view keeps receiving the rest of the gesture even when taps are
		// disabled.
		result = true;
		return result;
	}
}
