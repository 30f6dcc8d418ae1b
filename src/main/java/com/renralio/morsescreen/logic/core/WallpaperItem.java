/*
 * Wraps one wallpaper drawable; WallpaperStore builds a fresh one on each getWallpaper(0).
 */
package com.renralio.morsescreen.logic.core;

import android.graphics.drawable.Drawable;

public class WallpaperItem
{
	private Drawable drawable = null;
	
	public WallpaperItem(Drawable drawable)
	{
		this.drawable = drawable;
	}
	
	public final Drawable getDrawable()
	{
		return this.drawable;
	}
}
