// Stand-in for com.commonlib, the maker's shared library, which no registry serves: only the
// members that this app calls.
package com.commonlib.core.data.source;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A source of data that reloads on refresh() and then tells each of its listeners.
 */
public abstract class DataSource
{
	private final List listeners = new ArrayList();
	
	public void addListener(DataSourceListener listener)
	{
		this.listeners.add(listener);
	}
	
	public void removeListener(DataSourceListener listener)
	{
		this.listeners.remove(listener);
	}
	
	public void refresh()
	{
		this.load();
		for (Iterator it = this.listeners.iterator(); it.hasNext();)
		{
			((DataSourceListener)it.next()).onDataChanged(this);
		}
	}
	
	protected abstract void load();
}
