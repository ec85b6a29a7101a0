package com.lanrobex.ooxml;

import java.util.Collections;
import java.util.List;

/**
 * A font of a presentation's text (an entry of its font collection, a bullet's font): 1701 the
 * typeface (Char), 1702 the charset, 1703 the panose, 1704 the pitch, 1705 the family. DEFAULT is
 * the bullet font that follows the text's own font.
 */
public class Font extends CellProperties3 {
	public static final Font DEFAULT = new Font(true);

	private final boolean inherited;

	public Font() {
		this(false);
	}

	private Font(boolean inherited) {
		this.inherited = inherited;
	}

	@Override
	public boolean matchesType(int id, Property property) {
		switch (id) {
		case 1701:
			return property instanceof Char;
		case 1702:
		case 1705:
			return property instanceof IntProperty;
		case 1703:
			return property instanceof PanoseValue;
		case 1704:
			return property instanceof EnumProperty2;
		default:
			return false;
		}
	}

	/** Whether this font stands for the text's own font. */
	public boolean isInherited() {
		return inherited;
	}

	public String getFamilyName() {
		Char name = (Char) get(1701);
		return name == null ? null : name.getValue();
	}

	/** The file a bundled font is installed under. */
	public String getFileName() {
		return getFamilyName() + ".ttf";
	}

	/** The fonts bundled with the library for FontManager2 to install: the library bundles none. */
	public static List<Font> values() {
		return Collections.emptyList();
	}
}
