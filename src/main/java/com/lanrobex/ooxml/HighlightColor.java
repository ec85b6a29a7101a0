/*
 * Highlight property value whose int indexes a 17-entry ARGB table, where index 0 means no
 * highlight. colorOf and autoOrColor map an index to a color, and fromColor maps a color back to
 * one of the shared instances in VALUES. The private constructor means instances come only from
 * the constants.
 */
package com.lanrobex.ooxml;

/**
 * Text highlight colors, indexed from 0 (none) to 16.
 */
public final class HighlightColor extends IntValue2
{
	/**
	 * Entry 0 has alpha 0. VALUES must list the constants in this same order, so that index i
	 * agrees in both tables.
	 */
	private final static int[] COLORS = {
		0x00000000,
		0xFF000000,	// 1, Black
		0xFF0000FF,	// 2. Blue
		0xFF00FFFF,	// 3, Cyan
		0xFF00FF00,	// 4, Green
		0xFFFF00FF,	// 5, Magenta
		0xFFFF0000,	// 6, Red
		0xFFFFFF00,	// 7, Yellow
		0xFFFFFFFF,	// 8, White
		0xFF000080,	// 9, DarkBlue
		0xFF008080,	// 10, DarkCyan
		0xFF008000,	// 11, DarkGreen
		0xFF800080,	// 12, DarkMagenta
		0xFF800000,	// 13, DarkRed
		0xFF808000,	// 14, DarkYellow
		0xFF808080,	// 15, DarkGray
		0xFFC0C0C0,	// 16, LightGray
	};
		
	/**
	 * An index past the table gives 0, the same as index 0. Example: 7 gives 0xFFFFFF00, and 20
	 * gives 0.
	 */
	public final static int colorOf(int val)
	{
		if (val < COLORS.length)
			return COLORS[val];
		return 0;
	}

	/**
	 * Index 0 and out-of-range indices both give Color5.AUTO, not a transparent color. Example: 2
	 * gives a Color5 of 0xFF0000FF.
	 */
	public final static Color5 autoOrColor(int val)
	{
		
		if (val >= COLORS.length || val <= 0)
		{ 
			return Color5.AUTO;	
		}
		return new Color5(COLORS[val]);
	}

	public static final HighlightColor NONE = new HighlightColor(0);
	public static final HighlightColor BLACK = new HighlightColor(1);
	public static final HighlightColor BLUE = new HighlightColor(2);
	public static final HighlightColor CYAN = new HighlightColor(3);
	public static final HighlightColor GREEN = new HighlightColor(4);
	public static final HighlightColor MAGENTA = new HighlightColor(5);
	public static final HighlightColor RED = new HighlightColor(6);
	public static final HighlightColor YELLOW = new HighlightColor(7);
	public static final HighlightColor WHITE = new HighlightColor(8);
	public static final HighlightColor DARK_BLUE = new HighlightColor(9);
	public static final HighlightColor DARK_CYAN = new HighlightColor(10);
	public static final HighlightColor DARK_GREEN = new HighlightColor(11);
	private HighlightColor(int value)
	{
		super(value);
	}
	public static final HighlightColor DARK_MAGENTA = new HighlightColor(12);
	public static final HighlightColor DARK_RED = new HighlightColor(13);
	public static final HighlightColor DARK_YELLOW = new HighlightColor(14);
	public static final HighlightColor DARK_GRAY = new HighlightColor(15);
	public static final HighlightColor LIGHT_GRAY = new HighlightColor(16);
	
	/**
	 * Declared after every constant because static initializers run in textual order; above them
	 * it would fill with nulls.
	 */
	private final static HighlightColor[] VALUES = {
		NONE, BLACK, BLUE, CYAN, GREEN, MAGENTA, RED, YELLOW, WHITE,
		DARK_BLUE, DARK_CYAN, DARK_GREEN, DARK_MAGENTA, DARK_RED, DARK_YELLOW,
		DARK_GRAY, LIGHT_GRAY
	};
	
	/**
	 * Valid range is 0 to 16; anything else throws AssertionError.
	 */
	public static final HighlightColor byIndex(int index)
	{
		if(index<0 || index >= VALUES.length ) throw new AssertionError();
		return VALUES[index];
	}
	
	/**
	 * Needs an exact ARGB match. Example: 0xFF008000 finds index 11, DARK_GREEN, while 0xFF008001
	 * finds nothing and returns NONE.
	 */
	public static final HighlightColor fromColor(int argb)
	{
		int idx = 0;
		for(int i = 0, n = COLORS.length; i < n ; i++)
		{
			if(argb==COLORS[i])
			{
				idx = i;
				break;
			}
		}
		return VALUES[idx];
	}
	
	@Override
	public final boolean isEqualTo(PropertyValue other)
	{
		return other instanceof HighlightColor 
				&& value == ((HighlightColor)other).value;
	}

	public final int getIndex()
	{
		return value;
	}
	
	/**
	 * Throws for index 0. Otherwise it returns the table entry with its alpha byte included.
	 */
	public final int toRgb()
	{
		if(value == 0) throw new AssertionError();
		return COLORS[value];
	}
	
	/**
	 * Index 0 prints "none" without calling toRgb, which would throw.
	 */
	@Override
	public final String toString()
	{
		return value <= 0 
				? "Highlight("+value+"/ none )"
				: "Highlight("+value+"/"+Integer.toHexString(toRgb())+")";
	}
}
