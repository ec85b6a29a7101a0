/*
 * Color property value holding either an ARGB int or the auto marker. Equality compares both the
 * auto flag and the int.
 */
package com.lanrobex.ooxml;

import junit.framework.Assert;

public class Color5 extends PropertyValue
{
	public final static Color5 AUTO = new Color5(true);
	
	public static Color5 of(int argb)
	{
		return new Color5(argb);
	}

	private int argb;
	private boolean auto;
	
	public Color5(int argb)
	{
		this.argb = argb;
	}
	
	private Color5(boolean auto)
	{
		this.auto = true;
	}
	
	public final boolean isAuto()
	{
		return auto;
	}
	
	/**
	 * Asserts the color is not auto and strips alpha, e.g. 0x80FF0000 gives 0x00FF0000.
	 */
	public final int getRgb()
	{
		Assert.assertFalse(auto);
		return argb & 0x00FFFFFF;
	}
	
	public final int getArgb()
	{
		Assert.assertFalse(auto);
		return argb;
	}
	
	@Override
    public final boolean isEqualTo(PropertyValue other)
    {
        if (!(other instanceof Color5)) 
        	return false;
        Color5 cf = (Color5) other;
        return 
        		auto == cf.auto && 
        		argb == cf.argb;
    }
	
	@Override
	public String toString()
	{
		if (auto) return "(auto)";
		return "0x"+Integer.toHexString(argb);
	}
}
