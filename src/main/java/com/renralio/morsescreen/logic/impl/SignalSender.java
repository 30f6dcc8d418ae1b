package com.renralio.morsescreen.logic.impl;

import com.commonlib.core.signal.send.Sender;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a repeat against a code. send() hands it the code, start() begins a round and add()
 * takes the gap before each tap of the repeat. When as many taps as the code has arrived, the
 * listener hears whether every gap after the first is within TOLERANCE of the code's own gap.
 */
public class SignalSender implements Sender
{
	public static final long TOLERANCE = 300;
	
	private Sender.Listener listener = null;
	private List code = null;
	private List received = new ArrayList();
	private boolean running = false;
	
	public void setListener(Sender.Listener listener)
	{
		this.listener = listener;
	}
	
	public boolean isReady()
	{
		return (null != this.code) && (!this.code.isEmpty());
	}
	
	public void start()
	{
		this.received.clear();
		this.running = this.isReady();
	}
	
	public void send(List symbols)
	{
		this.code = symbols;
	}
	
	public void add(Object signal)
	{
		if (this.running)
		{
			this.received.add(signal);
			if (this.received.size() >= this.code.size())
			{
				boolean matched = true;
				for (int i = 1; i < this.code.size(); i++)
				{
					long codeGap = ((SignalEvent)this.code.get(i)).getTime() - ((SignalEvent)this.code.get(i - 1)).getTime();
					if (Math.abs(((SignalEvent)this.received.get(i)).getTime() - codeGap) > TOLERANCE)
					{
						matched = false;
					}
				}
				// The round is over before the listener hears of it, so it may start the next one.
				this.running = false;
				this.listener.onSendFinished(matched);
			}
		}
	}
}
