/*
 * Property set whose lookups fall back to the shared DEFAULTS set built in the static block.
 * getFlag and getIntDefault read this set first, then DEFAULTS, and throw IllegalArgumentException
 * when neither holds the id. Ids 1200 to 1207 therefore always resolve.
 */
package com.lanrobex.ooxml;

public final class DefaultProperties extends PropertySet2
{
	public static final DefaultProperties DEFAULTS;
	
	/**
	 * A value that is present but not a BooleanValue2 gives false rather than an error.
	 */
	protected final boolean getFlag(int name)
	{
		PropertyValue value = getPropertyOrNull(name);
		if (value == null)
			value = DEFAULTS.getPropertyOrNull(name);
		if (value == null)
			throw new IllegalArgumentException("Wrong property.");
		if (value instanceof BooleanValue2)
			return ((BooleanValue2) value).getValue();
		return false;
	}

	/**
	 * A value that is not an IntValue2 gives -1. Example: 1201 unset here resolves to 99 from
	 * DEFAULTS.
	 */
	protected final int getIntDefault(int prop)
	{
		int def;
		PropertyValue value = getPropertyOrNull(prop);
		if (value == null)
			value = DEFAULTS.getPropertyOrNull(prop);
		if (value == null)
			throw new IllegalArgumentException("Wrong property.");
		if (value instanceof IntValue2)
			def = ((IntValue2) value).getValue();
		else
			def = -1;
		return def;
	}
	
	static
	{
		DEFAULTS = new DefaultProperties();
		DEFAULTS.put(1200, BooleanValue2.FALSE_INSTANCE);
		DEFAULTS.put(1201, IntValue2.of(99));
		DEFAULTS.put(1202, BooleanValue2.FALSE_INSTANCE);
		DEFAULTS.put(1203, BooleanValue2.FALSE_INSTANCE);
		DEFAULTS.put(1204, BooleanValue2.FALSE_INSTANCE);
		DEFAULTS.put(1205, BooleanValue2.FALSE_INSTANCE);
		DEFAULTS.put(1206, BooleanValue2.FALSE_INSTANCE);
		DEFAULTS.put(1207, BooleanValue2.FALSE_INSTANCE);
	}
}
