package com.renralio.morsescreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.commonlib.core.signal.send.Sender;
import com.renralio.morsescreen.logic.core.MorseEffect;
import com.renralio.morsescreen.logic.impl.SignalBuffer;
import com.renralio.morsescreen.logic.impl.SignalEvent;
import com.renralio.morsescreen.logic.impl.SignalSender;

import java.util.List;

public class ViewMorseCodeSet extends ViewGroup {

	private Context context = null;
	
	/** This is the default view that will be displayed */
	ViewMorseCodeAnimation animation = null;
	
	private boolean transmitting = false;
	
	/** Time of the last press while transmitting, zero when there was none yet. */
	private long lastPressTime = 0;
	
	private Sender sender = null;
	
	private SignalBuffer buffer = null;
	
	/** 4096 draws code, 4097 sends it. */
	private int mode = 4096;
			
	/** Listener set by the owner of this view. */
	protected ViewListener listener = null;
	
	//---------------------------------------------------------------------------------------------

	/**
	 * @param c
	 * 		The context of the application.
	 */
	public ViewMorseCodeSet(final Context c) {
		super(c);
		context = c;
		
		setUp();
	} // CONSTRUCTOR
	
	//---------------------------------------------------------------------------------------------

	public ViewMorseCodeSet(final Context c, final AttributeSet attrs) {
		super(c, attrs);
		context = c;
		
		setUp();
	} // CONSTRUCTOR
	
	//---------------------------------------------------------------------------------------------

	private void setUp() {
		animation = new ViewMorseCodeAnimation(context);
		// The animation is the only child. onMeasure and onLayout handle just this view, placing
		// it at the top-left at its measured size.
		addView(animation);
		
		sender = new SignalSender();
		// The listener is given this view so the sender can report back to it.
		sender.setListener(new SenderListener(this));
		
		buffer = new SignalBuffer();
	} // method
	
	//---------------------------------------------------------------------------------------------

	public final void clearSignal() {
		buffer.clear();
	}

	//---------------------------------------------------------------------------------------------

	public final void showState(final int mode) {
		this.mode = mode;
		
		if (4096 == mode) {
			
			// Mark that we are no longer transmitting.
			transmitting = false;
			
			if ((false == buffer.isEmpty()) && (!transmitting)) {
				buffer.process();
			} // if
			
		} else if (4097 == mode) {
			
			if (false == transmitting) {
				
				if (false == buffer.isEmpty()) {
					if (sender.isReady()) {
						transmitting = true;
						
						// Reset to zero so that the first press will always be correct.
						lastPressTime = 0;
						
						// Start sending.
						sender.start();
					} // if
				} // if
				
			} // if
			
		} // if

		// Always reset the animation to start at the beginning when changing modes.
		animation.resetAnimation();
	} // method
	
	//---------------------------------------------------------------------------------------------

	public final void setCodeSet(MorseEffect set) {
		animation.setCodeSet(set);
	}
	
	//---------------------------------------------------------------------------------------------

	public final void setListener(ViewListener listener) {
		this.listener = listener;
	} // method

	//---------------------------------------------------------------------------------------------

	public final boolean hasValidSymbols() {
		boolean rv = false;
		
		if ((!buffer.isEmpty())) {
			int size = buffer.size();
			// Valid means 2 to 6 recorded signals inclusive. An empty buffer, or one holding 1 or
			// 7 signals, gives false.
			if (size >= 2 && size <= 6) {
				rv = true;
			} // if
		} // if
		
		return rv;
	} // method
	
	//---------------------------------------------------------------------------------------------
	
	public final void sendSignals() {
		
		// With an empty buffer nothing is sent and the sender is not called.
		if (!buffer.isEmpty()) {
			sender.send(buffer.getSymbols());
		} // if
		
	} // method

	//---------------------------------------------------------------------------------------------

	public final void stopTransmitting() {
		// Once this flag is false, later presses in transmit mode are no longer handed to the
		// sender.
		transmitting = false;
	} // method
	
	//---------------------------------------------------------------------------------------------

	public final int getSignalCount() {
		return buffer.size();
	}
	
	//---------------------------------------------------------------------------------------------

	public final List getSymbols() {
		return buffer.getSymbols();
	}
	
	//---------------------------------------------------------------------------------------------

	@Override
	public boolean onInterceptTouchEvent(final MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN)
		{        
		}
		else
		{
			if (MotionEvent.ACTION_MOVE == ev.getAction()) {
				
			} else if (MotionEvent.ACTION_UP == ev.getAction()) {
				
			}
		}

		// Never intercepts, so touches reach the animation child first. This view's onTouchEvent
		// sees them only when the child doesn't consume them.
		return false;
		
	} // method

	//---------------------------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(final boolean changed, 
			final int l, final int t, final int r, final int b) {
		
		// Lay out the animation.
		animation.layout(0, 0, animation.getMeasuredWidth(), animation.getMeasuredHeight());
		
	} // method

	//---------------------------------------------------------------------------------------------

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// Get the incoming width and height.
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		// The child may be smaller than this view but never larger. This view always takes the
		// full spec size, whatever mode the parent passed.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);

		// Measure the animation.
		animation.measure(childWidthSpec, childHeightSpec);
				
		// Set the size of this view.
		setMeasuredDimension(widthSize, heightSize);
	}

	//---------------------------------------------------------------------------------------------

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			animation.playTap(event);
			
			if (4096 == mode) {
				
				// Every press is recorded.
				if (null != event) {
					final SignalEvent press = new SignalEvent();
					// In draw mode the stored time is the wall-clock time of the press, unlike
					// transmit mode, which stores gaps between presses.
					press.setTime(System.currentTimeMillis());
					press.setType(4096);
					
					buffer.add(press);
				} // if
				
			} else if (4097 == mode) {
				// See if we are transmitting.
				if (transmitting) {

					// Check to make sure the user touched something.
					if (null != event) {
						// Timing
						final long eventTime = System.currentTimeMillis();
						
						// If there was no previous press, the time between taps is zero.
						if (0 == lastPressTime) {
							// Setting the last time to the current time makes the first gap come
							// out as zero.
							lastPressTime = eventTime;
						} // if
						
						// Calculate the time between taps.
						final long delta = eventTime - lastPressTime;
						
						// Update the last press time.
						lastPressTime = eventTime;
						
						// The value stored is the gap since the previous press, not a clock time.
						// Presses at 1000 ms and 1350 ms yield signals of 0 and 350.
						SignalEvent signal = new SignalEvent();
						signal.setTime(delta);
						signal.setType(4096);
						
						sender.add(signal);
					} // if

				} // if

			} // if

		} 
		else if(event.getAction() == MotionEvent.ACTION_MOVE)
		{
		}
		else if(event.getAction() == MotionEvent.ACTION_UP)
		{

		}

		// Consuming the down event keeps the rest of the gesture coming to this view.
		return true;
	} // method
	
	//---------------------------------------------------------------------------------------------

} // class
