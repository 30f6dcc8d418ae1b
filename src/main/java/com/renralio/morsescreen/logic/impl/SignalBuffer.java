package com.renralio.morsescreen.logic.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The taps of a code as they are drawn. process() turns them into the stored form.
 */
public class SignalBuffer
{
	private List symbols = new ArrayList();
	
	public final void add(SignalEvent signal)
	{
		this.symbols.add(signal);
	}
	
	public final void clear()
	{
		this.symbols.clear();
	}
	
	public final boolean isEmpty()
	{
		return this.symbols.isEmpty();
	}
	
	public final int size()
	{
		return this.symbols.size();
	}
	
	public final List getSymbols()
	{
		return this.symbols;
	}
	
	/**
	 * Makes each time relative to the first tap, which becomes 0. A second run changes nothing.
	 */
	public final void process()
	{
		if (!this.symbols.isEmpty())
		{
			long firstTime = ((SignalEvent)this.symbols.get(0)).getTime();
			for (Iterator it = this.symbols.iterator(); it.hasNext();)
			{
				SignalEvent signal = (SignalEvent)it.next();
				signal.setTime(signal.getTime() - firstTime);
			}
		}
	}
}
