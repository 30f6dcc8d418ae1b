/*
 * Stores the code and matches taps against it, with a SignalSender as the matcher. load() rebuilds
 * the in-memory list from the comma-joined string. setPassword writes a new string, calls
 * refresh() on the data source and starts a round. handleTouch turns each MotionEvent into the gap
 * since the previous tap and feeds it to the sender. onSendFinished passes the sender's verdict on
 * to the registered PasswordMatchListeners. lastTouchTime carries over from tap to tap, so
 * resetMatch must zero it before a new round for that round's first tap to count as gap 0.
 */
package com.renralio.morsescreen.logic.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.commonlib.core.data.source.DataSource;
import com.commonlib.core.signal.send.Sender;
import com.renralio.morsescreen.logic.impl.SignalEvent;
import com.renralio.morsescreen.logic.impl.SignalSender;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the code in the default shared preferences (key "password", the processed times joined by
 * commas) and matches taps against it.
 */
public class PasswordManager extends DataSource implements Sender.Listener
{
	private SharedPreferences preferences = null;
	private List password = new ArrayList();
	private Sender matchSender = null;
	private List matchListeners = new ArrayList();
	/** Event time of the last tap of a match, zero when there was none yet. */
	private long lastTouchTime = 0;
	
	public PasswordManager(Context context)
	{
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		this.matchSender = new SignalSender();
		this.matchSender.setListener(this);
	}
	
	@Override
	protected void load()
	{
		this.password = new ArrayList();
		String stored = this.preferences.getString("password", "");
		// An empty or missing key leaves the list empty, so hasPassword is false.
		if (0 < stored.length())
		{
			// Example: "0,500,1000" gives three taps at 0, 500 and 1000, and the sender compares
			// their differences, 500 and 500, with a repeat's gaps. A part that is not a whole
			// number makes parseLong throw.
			String[] times = stored.split(",");
			for (int i = 0; i < times.length; i++)
			{
				SignalEvent signal = new SignalEvent();
				signal.setTime(Long.parseLong(times[i]));
				signal.setType(4096);
				this.password.add(signal);
			}
		}
	}
	
	public final boolean hasPassword()
	{
		return !this.password.isEmpty();
	}
	
	public final void setPassword(List symbols)
	{
		StringBuilder stored = new StringBuilder();
		for (Iterator it = symbols.iterator(); it.hasNext();)
		{
			// Only the times are stored; load sets each type back to 4096.
			stored.append(((SignalEvent)it.next()).getTime());
			if (it.hasNext())
			{
				stored.append(',');
			}
		}
		// commit() writes synchronously, before the refresh below.
		this.preferences.edit().putString("password", stored.toString()).commit();
		this.refresh();
		// The next match is against the new code.
		this.startMatch();
	}
	
	public final void startMatch()
	{
		// The sender keeps this list itself, and start() only runs a round when it is non-empty,
		// so taps are ignored while no code is stored.
		this.matchSender.send(this.password);
		this.matchSender.start();
	}
	
	public final void resetMatch()
	{
		this.lastTouchTime = 0;
	}
	
	public final void handleTouch(MotionEvent event)
	{
		// Example: taps at event times 2000, 2500 and 3000 after a reset give gaps 0, 500 and 500.
		long eventTime = event.getEventTime();
		SignalEvent signal = new SignalEvent();
		// The first tap of a round has no gap before it.
		signal.setTime((0 == this.lastTouchTime) ? 0 : (eventTime - this.lastTouchTime));
		signal.setType(4096);
		this.lastTouchTime = eventTime;
		this.matchSender.add(signal);
	}
	
	public final void addListener(PasswordMatchListener listener)
	{
		this.matchListeners.add(listener);
	}
	
	public final void removeListener(PasswordMatchListener listener)
	{
		this.matchListeners.remove(listener);
	}
	
	public void onSendFinished(boolean matched)
	{
		for (Iterator it = this.matchListeners.iterator(); it.hasNext();)
		{
			((PasswordMatchListener)it.next()).onMatchFinished(matched);
		}
	}
}
