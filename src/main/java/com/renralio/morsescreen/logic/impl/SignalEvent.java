package com.renralio.morsescreen.logic.impl;

/**
 * One signal of a code. Type 4096 is a tap; the time is a clock time or a gap, as its maker says.
 */
public class SignalEvent
{
	private long time = 0;
	private int type = 0;
	
	public final long getTime()
	{
		return this.time;
	}
	
	public final void setTime(long time)
	{
		this.time = time;
	}
	
	public final void setType(int type)
	{
		this.type = type;
	}
}
