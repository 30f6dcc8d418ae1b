package com.renralio.morsescreen.logic.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.commonlib.core.signal.send.Sender;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules that both screens rest on: the stored form of a code and the tolerance of a repeat.
 */
public class SignalSenderTest
{
	private final List results = new ArrayList();
	
	private static SignalEvent signal(long time)
	{
		SignalEvent signal = new SignalEvent();
		signal.setTime(time);
		return signal;
	}
	
	private void repeat(SignalSender sender, long... gaps)
	{
		sender.start();
		for (int i = 0; i < gaps.length; i++)
		{
			sender.add(signal(gaps[i]));
		}
	}
	
	@Test
	public void processMakesTimesRelativeToFirstTap()
	{
		SignalBuffer buffer = new SignalBuffer();
		buffer.add(signal(1000));
		buffer.add(signal(1350));
		buffer.process();
		buffer.process();
		assertEquals(0, ((SignalEvent)buffer.getSymbols().get(0)).getTime());
		assertEquals(350, ((SignalEvent)buffer.getSymbols().get(1)).getTime());
	}
	
	@Test
	public void repeatMatchesWithinToleranceOfEachGap()
	{
		SignalSender sender = new SignalSender();
		sender.setListener(new Sender.Listener()
		{
			public void onSendFinished(boolean matched)
			{
				SignalSenderTest.this.results.add(Boolean.valueOf(matched));
			}
		});
		sender.add(signal(0));
		sender.send(new ArrayList());
		sender.start();
		assertFalse(sender.isReady());
		List code = new ArrayList();
		code.add(signal(100));
		code.add(signal(600));
		code.add(signal(1100));
		sender.send(code);
		// The first gap is not checked; 800 and 200 are 300 from 500.
		this.repeat(sender, 5000, 800, 200);
		this.repeat(sender, 0, 500, 801);
		// Taps after a finished round, before start(), are not counted.
		for (int i = 0; i < 3; i++)
		{
			sender.add(signal(500));
		}
		assertEquals("[true, false]", this.results.toString());
	}
}
