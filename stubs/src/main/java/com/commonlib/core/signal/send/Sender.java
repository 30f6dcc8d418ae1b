// Stand-in for com.commonlib, the maker's shared library, which no registry serves: only the
// members that this app calls.
package com.commonlib.core.signal.send;

import java.util.List;

/**
 * Takes a list of signals to send, then checks the signals added during a round against it.
 */
public interface Sender
{
	void setListener(Sender.Listener listener);
	
	boolean isReady();
	
	void start();
	
	void send(List symbols);
	
	void add(Object signal);
	
	public interface Listener
	{
		void onSendFinished(boolean matched);
	}
}
