// Stand-in for com.commonlib, the maker's shared library, which no registry serves: only the
// members that this app calls.
package com.commonlib.core.data.source;

public interface DataSourceListener
{
	void onDataChanged(DataSource source);
}
