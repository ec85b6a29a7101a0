/*
 * Handles an outer shadow. readAttributes parses up to nine attributes into typed fields, leaving
 * each at its default when the attribute is absent. createChild stores the shadow colour, given by
 * one of six colour tags, in the matching field and returns the handler; other tags throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class OuterShadowEffect extends ElementHandler {
	/**
	 * Defaults used when an attribute is missing: scaleX and scaleY are 100000, alignment is "b",
	 * rotateWithShape is true, and the other numbers are zero.
	 */
	public long blurRadius = 0l;
	public long distance = 0l;
	public int direction = 0;
	public int scaleX = 100000;
	public int scaleY = 100000;
	public int skewX = 0;
	public int skewY = 0;
	public String alignment = "b";
	public boolean rotateWithShape = true;
	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColorHandler hslColor;
	public SystemColorHandler systemColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
		String value = attributes.getValue("blurRad");
		if (value != null) {
			// Numbers are parsed strictly: text that is not a valid long or int, or is out of
			// range, makes parseLong or parseInt throw NumberFormatException out of
			// readAttributes.
			this.blurRadius = Long.parseLong(value);
		}
		
		value = attributes.getValue("dist");
		if (value != null) {
			this.distance = Long.parseLong(value);
		}
		
		value = attributes.getValue("dir");
		if (value != null) {
			this.direction = Integer.parseInt(value);
		}
		
		value = attributes.getValue("sx");
		if (value != null) {
			this.scaleX = Integer.parseInt(value);
		}
		
		value = attributes.getValue("sy");
		if (value != null) {
			this.scaleY = Integer.parseInt(value);
		}
		
		value = attributes.getValue("kx");
		if (value != null) {
			this.skewX = Integer.parseInt(value);
		}
		
		value = attributes.getValue("ky");
		if (value != null) {
			this.skewY = Integer.parseInt(value);
		}
		
		value = attributes.getValue("algn");
		if (value != null) {
			this.alignment = new String(value);
		}
		
		value = attributes.getValue("rotWithShape");
		if (value != null) {
			// "true" in any letter case and "1" both give true; anything else, such as "0" or
			// "false", gives false.
			this.rotateWithShape = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public final ElementHandler createChild(String tagName) {
		// Each colour tag sets only its own field, so different colour tags can leave several
		// fields set; a repeated tag replaces its earlier handler.
		if ("scrgbClr".equals(tagName)) {
			scrgbColor = new ScRgbColor();
			return scrgbColor;
		} else if ("srgbClr".equals(tagName)) {
			srgbColor = new SrgbColor();
			return srgbColor;
		} else if ("hslClr".equals(tagName)) {
			hslColor = new HslColorHandler();
			return hslColor;
		} else if ("sysClr".equals(tagName)) {
			systemColor = new SystemColorHandler();
			return systemColor;
		} else if ("schemeClr".equals(tagName)) {
			schemeColor = new SchemeColor();
			return schemeColor;
		} else if ("prstClr".equals(tagName)) {
			presetColor = new PresetColor();
			return presetColor;
		} else {
			throw new RuntimeException("Element 'CT_OuterShadowEffect' sholdn't have child element '"
					+ tagName + "'!");
		}
	}
}
