package com.lanrobex.ooxml;

/**
 * The character format of a run of binary presentation text, as a TextCFException gives it
 * (PropertyRecord reads one): which properties it sets (hasFlag, by their mask bit), its style
 * flags (getFlag: bold 1, italic 2, underline 4, shadow 16, kumimoji 128, emboss 512), fonts by
 * index, size, colour, baseline offset and the bullet's index.
 */
public abstract class CharFormat {
	/** The size in points, when the format sets it (mask 0x20000). */
	public short size;
	/** The colour as read, when the format sets it (mask 0x40000). */
	public ColorIndexStruct colorRecord;

	/** Reads the format at offset; the number of bytes it takes. */
	public abstract int parse(byte[] data, int offset);

	public abstract boolean hasFlag(int mask);

	public abstract boolean getFlag(int mask);

	public abstract boolean hasLatinFont();

	public abstract short getLatinFont();

	public abstract boolean hasEastAsianFont();

	public abstract short getEastAsianFont();

	public abstract boolean hasComplexFont();

	public abstract short getComplexFont();

	public abstract boolean hasSymbolFont();

	public abstract short getSymbolFont();

	public abstract boolean hasAccentColor();

	/** The colour (RGB, or a scheme index in the top byte). */
	public abstract ColorValue getAccentColor();

	public abstract boolean hasBaseline();

	/** The baseline offset in percent of the size (positive raised). */
	public abstract short getBaseline();

	public abstract boolean hasBulletIndex();

	/** The run's index into the bullet (pp10) table. */
	public abstract short getBulletIndex();
}
