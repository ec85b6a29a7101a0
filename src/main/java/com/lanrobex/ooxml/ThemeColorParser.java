/*
 * Pulls the colour scheme out of a DrawingML theme part using a state machine. The state goes from
 * 0 to 1 on a theme element in the drawingml main namespace, to 2 on themeElements and to 3 on
 * clrScheme, and end tags unwind it in reverse. In state 3, each sysClr or srgbClr adds an entry
 * named after the element seen just before it. findColor then searches those entries by name.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public final class ThemeColorParser extends BaseXmlParser {
	ArrayList<ThemeColorEntry> colors;
	/**
	 * 0 outside the theme, 1 inside theme, 2 inside themeElements, 3 inside clrScheme.
	 */
	private int state;
	private String pendingName;
	private String themeName;

	public ThemeColorParser(String path) {
		themeName = path;
	}

	@Override
	protected final boolean openPart() {
		if (null != zipStream && null != themeName) {
			return zipStream.openEntry(themeName);
		}
		return false;
	}

	@Override
	protected final boolean onStartElement(String uri, String name,
			Attributes attributes) {

		if (1 == state) {
			if ("themeElements".equals(name)) {
				state = 2;
			}
		} else if (2 == state) {
			if (name.compareTo("clrScheme") == 0) {
				state = 3;
			}
		} else if (3 == state) {
			// sysClr 'lastClr' 'val'
			if ("sysClr".equals(name)) {
				// sysClr takes its value from lastClr, and an absent attribute gives white;
				// Long.parseLong reads the hex text, so "1F497D" gives 0x1F497D, and non-hex text
				// throws NumberFormatException.
				int index = attributes.getIndex("lastClr");
				String val;
				int color = 0xFFFFFF;
				if (-1 != index) {
					val = attributes.getValue(index);
					color = (int) Long.parseLong(val, 16);
				}
				addColor(color, pendingName);
				pendingName = null;
			} else if ("srgbClr".equals(name)) {
				int index = attributes.getIndex("val");
				String val;
				int color = 0xFFFFFF;
				if (-1 != index) {
					val = attributes.getValue(index);
					color = (int) Long.parseLong(val, 16);
				}
				addColor(color, pendingName);
				pendingName = null;
			} else {
				// Any other element becomes the pending name, so <dk1><sysClr .../></dk1> gives an
				// entry named "dk1".
				pendingName = new String(name);
			}
		} else if (uri != null) {
			if ("http://schemas.openxmlformats.org/drawingml/2006/main".equals(uri) && "theme".equals(name)) {
				state = 1;
			}
		}
		return true;
	}

	@Override
	protected final boolean onEndElement(String uri, String name) {
		if (3 == state) {
			if ("clrScheme".equals(name)) {
				state = 2;
			}
		} else if (2 == state) {
			if ("themeElements".equals(name)) {
				state = 1;
			}
		} else if (1 == state) {
			if ("theme".equals(name)) {
				state = 0;
			}
		}
		return true;
	}

	/**
	 * The list is created on first use, so colors stays null if no colour is seen, and findColor
	 * then returns white.
	 */
	private void addColor(int color, String pendingName2) {
		if (null == colors){
			colors = new ArrayList<ThemeColorEntry>();
		}
		ThemeColorEntry c = new ThemeColorEntry(color);
		c.name = pendingName2;
		colors.add(c);
	}

	/**
	 * name must not be null. tx1 is looked up as dk1, bg1 and bgl as lt1, tx2 as dk2 and bg2 as lt2.
	 * With no list or no match the result is white.
	 */
	public final int findColor(String name) {
		// Linear search in document order: the first entry with the same name wins, and entries
		// with a null name are skipped.
		int count = 0;
		if (null != colors) {
			count = colors.size();
		} else {
			return 0xFFFFFF;
		}
		if (name.compareTo("tx1") == 0) {
			name = new String("dk1");
		} else if (name.compareTo("bgl") == 0
				|| name.compareTo("bg1") == 0) {
			name = new String("lt1");
		} else if (name.compareTo("tx2") == 0) {
			name = new String("dk2");
		} else if (name.compareTo("bg2") == 0) {
			name = new String("lt2");
		}
		for (int i = 0; i < count; ++i) {
			ThemeColorEntry color = colors.get(i);
			String colorName = color.name;
			if (colorName != null && colorName.compareTo(name) == 0) {
				return color.rgb;
			}
		}
		return 0xFFFFFF;
	}

}
