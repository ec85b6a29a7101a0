/*
 * Singleton property set with no entries. Lookups return null, copy returns the same instance,
 * copyTo adds nothing, differenceFrom returns null rather than a set, and any two EmptyProperties
 * instances compare equal.
 */
package com.lanrobex.ooxml;

public final class EmptyProperties extends PropertySet
{
	public static EmptyProperties INSTANCE = new EmptyProperties();
	
	private EmptyProperties() {}

	@Override
	public final PropertySet copy()
	{
		return INSTANCE;
	}
	
	@Override
	public final boolean equals(Object obj)
	{
		return obj instanceof EmptyProperties;
	}
	
	@Override
	public final void copyTo(PropertySet2 props)
	{
	}
	
	@Override
	public final PropertySet2 differenceFrom(PropertySet2 props)
	{
		return null;
	}

	@Override
	public final PropertyValue getValue(int name)
	{
		return null;
	}
	
	@Override
	public final boolean isEmpty()
	{
		return true;
	}

	@Override
	public final String toString()
	{
		return "{no properties}";
	}
}
