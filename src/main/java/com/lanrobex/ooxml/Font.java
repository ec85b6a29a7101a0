package com.lanrobex.ooxml;

import java.util.Collections;

/**
 * A font of slide or chart text by id: 1701 its name (a Char), 1702 its charset, 1703 its panose,
 * 1704 and 1705 its pitch and family. DEFAULT is the font a bullet takes when it follows its text's
 * font. The library bundles no font files, so values() is empty.
 */
public class Font extends CellProperties3 {
	public static final Font DEFAULT = new Font();

	public boolean matchesType(int p0, Property p1) {
		return p0 >= 1701 && p0 <= 1705 && p1 != null;
	}

	/** The font's name, or null. */
	public String getFamilyName() {
		Property name = get(1701);
		return name instanceof Char ? ((Char) name).getValue() : null;
	}

	public String getFileName() {
		return getFamilyName() + ".ttf";
	}

	/** Whether this is the font that follows the text's own. */
	public boolean isInherited() {
		return this == DEFAULT;
	}

	public static java.util.List<Font> values() {
		return Collections.emptyList();
	}
}
