/*
 * Reads an inner shadow. Blur radius, distance and direction come from optional numeric attributes
 * that default to 0. Each color child goes to the field for its kind, one field for each of the
 * six kinds, so the fields left null show which color kinds were absent.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class InnerShadowEffectHandler extends ElementHandler
{

	public long blurRadius = 0;	// 阴影模糊
	public long distance = 0;	// 阴影偏移
	public int direction = 0;	// 阴影的方向
	
	// Color choice.
	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColorHandler hslColor;
	public SystemColorHandler sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	@Override
	public final ElementHandler createChild(String uri) {
		if ("scrgbClr".equals(uri)) {
			scrgbColor = new ScRgbColor();
			return scrgbColor;
		}
		else if ("srgbClr".equals(uri)) {
			srgbColor = new SrgbColor();
			return srgbColor;
		}
		else if ("hslClr".equals(uri)) {
			hslColor = new HslColorHandler();
			return hslColor;
		}
		else if ("sysClr".equals(uri)) {
			sysColor = new SystemColorHandler();
			return sysColor;
		}
		else if ("schemeClr".equals(uri)) {
			schemeColor = new SchemeColor();
			return schemeColor;
		}
		else if ("prstClr".equals(uri)) {
			presetColor = new PresetColor();
			return presetColor;
		}
		else {
			throw new RuntimeException("Element 'CT_InnerShadowEffect' sholdn't have child element '" + uri + "'!");
		}
	}
	

	@Override
	public final void readAttributes(Attributes att) throws SAXException {
		String value;
		
		// No required attributes
		
		// Optional Attributes
		value = att.getValue("blurRad");
		if (value != null) {
			// blurRad and dist use Long.parseLong, so values beyond the int range still parse,
			// while dir is read as an int. A non-numeric value in any of the three throws
			// NumberFormatException.
			this.blurRadius = Long.parseLong(value);
		}
		value = att.getValue("dist");
		if (value != null) {
			this.distance = Long.parseLong(value);
		}
		value = att.getValue("dir");
		if (value != null) {
			this.direction = Integer.parseInt(value);
		}
		
	}

}
