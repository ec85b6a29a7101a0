package com.lanrobex.ooxml;

/** Element, attribute and value names of a numbering level (w:lvl) as NumberingLevelWriter writes them. */
public final class NS {
	public static final byte[] LEVEL = "lvl".getBytes();
	public static final byte[] LEVEL_INDEX = "ilvl".getBytes();
	public static final byte[] START = "start".getBytes();
	public static final byte[] NUMBER_FORMAT = "numFmt".getBytes();
	public static final byte[] LEVEL_RESTART = "lvlRestart".getBytes();
	public static final byte[] PARAGRAPH_STYLE = "pStyle".getBytes();
	public static final byte[] IS_LEGAL = "isLgl".getBytes();
	public static final byte[] SUFFIX = "suff".getBytes();
	public static final byte[] SUFFIX_SPACE = "space".getBytes();
	public static final byte[] SUFFIX_NOTHING = "nothing".getBytes();
	public static final byte[] SUFFIX_TAB = "tab".getBytes();
	public static final byte[] LEVEL_TEXT = "lvlText".getBytes();
	public static final byte[] LEVEL_JUSTIFICATION = "lvlJc".getBytes();

	private NS() {
	}
}
