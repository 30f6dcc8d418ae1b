/*
 * Holds the feedback setting in static state. setContext must come before load, which reads
 * "feedback" with a default of true. Until load runs, isFeedbackEnabled returns true.
 */
package com.renralio.morsescreen.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Settings read from the default shared preferences.
 */
public class AppConfig
{
	private static Context context = null;
	private static boolean feedbackEnabled = true;
	
	public static void setContext(Context source)
	{
		context = source;
	}
	
	public static void load()
	{
		feedbackEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("feedback", true);
	}
	
	public static boolean isFeedbackEnabled()
	{
		return feedbackEnabled;
	}
}
