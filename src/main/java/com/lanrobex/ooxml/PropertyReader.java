package com.lanrobex.ooxml;

/**
 * Base for property lookup. getValue may report an absent key as null or as PropertyValue.NULL;
 * getPropertyOrNull folds both into null.
 */
public abstract class PropertyReader
{
	public PropertyValue getProperty(int name)
	{
		return getPropertyOrNull(name);
	}
	
	/**
	 * Returns the property, or {@code null} if it is missing or set to
	 * {@link PropertyValue#NULL}.
	 */
	public final PropertyValue getPropertyOrNull(int name)
	{
		PropertyValue result = getValue(name);
		return result == PropertyValue.NULL ? null : result;
	}
	
	/*
	 * Some concise methods to retrieve values.
	 */
	public final boolean getBoolean(int name, boolean defaultValue)
	{
		// The typed getters cast without checking, so a value of another type throws
		// ClassCastException.
		final PropertyValue p = getPropertyOrNull(name);
		if(p==null) return defaultValue;
		return ((BooleanValue2)p).getValue();
	}
	
	public final int getInt(int name, int defaultValue)
	{
		final PropertyValue p = getPropertyOrNull(name);
		if(p==null) return defaultValue;
		return ((IntValue2)p).getValue();
	}
	
	public final String getString(int name, String defaultValue)
	{
		final PropertyValue p = getPropertyOrNull(name);
		if(p==null) return defaultValue;
		return ((StringValue)p).getValue();
	}

	public abstract PropertyValue getValue(int name);
}
