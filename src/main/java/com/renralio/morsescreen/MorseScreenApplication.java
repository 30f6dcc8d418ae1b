package com.renralio.morsescreen;

import android.app.Application;

import com.commonlib.core.ModuleLocator;
import com.commonlib.core.data.source.DataSource;
import com.renralio.morsescreen.logic.core.EffectManager;
import com.renralio.morsescreen.logic.core.PasswordManager;
import com.renralio.morsescreen.logic.core.WallpaperStore;
import com.renralio.morsescreen.util.AppConfig;

/**
 * Creates the app's services and registers them before any screen starts.
 */
public class MorseScreenApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		AppConfig.setContext(this);
		PasswordManager passwordManager = new PasswordManager(this);
		ServiceLocator.getInstance().registerService(PasswordManager.class, passwordManager);
		ServiceLocator.getInstance().registerService(EffectManager.class, new EffectManager(this));
		ServiceLocator.getInstance().registerService(WallpaperStore.class, new WallpaperStore(this));
		// The password screen listens to the stored code through this data source.
		ModuleLocator.getInstance().registerModule(DataSource.class, passwordManager);
	}
}
