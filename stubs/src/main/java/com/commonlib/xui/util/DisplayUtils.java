// Stand-in for com.commonlib, the maker's shared library, which no registry serves: only the
// members that this app calls.
package com.commonlib.xui.util;

import android.content.Context;

public class DisplayUtils
{
	public static int dipToPx(Context context, float dip)
	{
		return Math.round(dip * context.getResources().getDisplayMetrics().density);
	}
}
