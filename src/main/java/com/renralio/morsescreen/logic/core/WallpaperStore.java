package com.renralio.morsescreen.logic.core;

import android.content.Context;
import android.preference.PreferenceManager;

import com.renralio.morsescreen.R;

/**
 * The wallpapers. There is one, id 0; the current id is the setting "wallpaper".
 */
public class WallpaperStore
{
	private Context context = null;
	
	public WallpaperStore(Context context)
	{
		this.context = context;
	}
	
	public final WallpaperItem getWallpaper(int id)
	{
		return (0 == id) ? new WallpaperItem(this.context.getResources().getDrawable(R.drawable.wallpaper_0)) : null;
	}
	
	public final int getCurrentWallpaperId()
	{
		return PreferenceManager.getDefaultSharedPreferences(this.context).getInt("wallpaper", 0);
	}
}
