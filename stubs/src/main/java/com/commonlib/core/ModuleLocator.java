// Stand-in for com.commonlib, the maker's shared library, which no registry serves: only the
// members that this app calls.
package com.commonlib.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide registry of modules, looked up by the class they are registered under.
 */
public class ModuleLocator
{
	private static final ModuleLocator instance = new ModuleLocator();
	private final Map modules = new HashMap();
	
	public static ModuleLocator getInstance()
	{
		return instance;
	}
	
	public Object getModule(Class type)
	{
		return this.modules.get(type);
	}
	
	public void registerModule(Class type, Object module)
	{
		this.modules.put(type, module);
	}
}
