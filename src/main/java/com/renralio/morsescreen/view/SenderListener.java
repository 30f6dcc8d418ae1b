package com.renralio.morsescreen.view;

import com.commonlib.core.signal.send.Sender;

/**
 * Ends the set view's repeat and passes the result to the view's listener.
 */
public class SenderListener implements Sender.Listener
{
	private ViewMorseCodeSet view = null;
	
	public SenderListener(ViewMorseCodeSet view)
	{
		this.view = view;
	}
	
	public void onSendFinished(boolean matched)
	{
		this.view.stopTransmitting();
		this.view.listener.onSendFinished(matched);
	}
}
