package com.lanrobex.ooxml;

public final class FlagSet
{
	short flags;

	public FlagSet()
	{
	}

	public FlagSet(short flags)
	{
		this.flags = flags;
	}

	public final void setBit(int bit, boolean enable)
	{
		short n = flags;
		flags = (short) (enable ? (n | bit) : (n & ~bit));
	}

	public final boolean hasBitOne()
	{
		return (flags & 1) != 0;
	}

	public final boolean hasBitTwo()
	{
		return (flags & 2) != 0;
	}

	public final boolean hasBitFour()
	{
		return (flags & 4) != 0;
	}
}
