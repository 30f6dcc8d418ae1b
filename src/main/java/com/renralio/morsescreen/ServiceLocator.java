package com.renralio.morsescreen;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's services, each registered under its own class by MorseScreenApplication.
 */
public class ServiceLocator
{
	private static final ServiceLocator instance = new ServiceLocator();
	private final Map services = new HashMap();
	
	public static ServiceLocator getInstance()
	{
		return instance;
	}
	
	public Object getService(Class type)
	{
		return this.services.get(type);
	}
	
	public void registerService(Class type, Object service)
	{
		this.services.put(type, service);
	}
}
