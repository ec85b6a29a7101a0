package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.Map;

/**
 * The CSS-like style attribute of a VML shape ("position:absolute;margin-left:9pt;width:90pt;..."),
 * split into its declarations. Names are matched in lower case; each getter gives the trimmed value
 * as written, or null when the style does not declare it.
 */
public class VmlStyle {
	private final Map<String, String> values = new HashMap<String, String>();

	public VmlStyle(String style) {
		for (String declaration : style.split(";")) {
			int colon = declaration.indexOf(':');
			if (colon > 0) {
				values.put(declaration.substring(0, colon).trim().toLowerCase(), declaration.substring(colon + 1).trim());
			}
		}
	}

	private String get(String name) {
		return values.get(name);
	}

	public String getFlip() {
		return get("flip");
	}
	public String getHeight() {
		return get("height");
	}
	public String getHorizontalAlign() {
		return get("mso-position-horizontal");
	}
	public String getHorizontalRelation() {
		return get("mso-position-horizontal-relative");
	}
	/** A positioned shape's offset: left and margin-left (as Word writes it) add up. */
	public String getLeft() {
		return offset(get("left"), get("margin-left"));
	}

	private static String offset(String position, String margin) {
		if (position == null || margin == null) {
			return position != null ? position : margin;
		}
		return (NumberParser.parseLength(position) + NumberParser.parseLength(margin)) / 20d + "pt";
	}
	public String getMarginLeft() {
		return get("margin-left");
	}
	public String getMarginTop() {
		return get("margin-top");
	}
	public String getRotation() {
		return get("rotation");
	}
	public String getTop() {
		return offset(get("top"), get("margin-top"));
	}
	public String getVerticalAlign() {
		return get("mso-position-vertical");
	}
	public String getVerticalRelation() {
		return get("mso-position-vertical-relative");
	}
	public String getWidth() {
		return get("width");
	}
	public String getWrapDistanceBottom() {
		return get("mso-wrap-distance-bottom");
	}
	public String getWrapDistanceLeft() {
		return get("mso-wrap-distance-left");
	}
	public String getWrapDistanceRight() {
		return get("mso-wrap-distance-right");
	}
	public String getWrapDistanceTop() {
		return get("mso-wrap-distance-top");
	}
	public String getZIndex() {
		return get("z-index");
	}
}
