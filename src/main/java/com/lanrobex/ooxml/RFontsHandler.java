/*
 * Reads the run-fonts element's attributes in init. For each of the four script slots (ascii,
 * hAnsi, eastAsia, cs), it reports either a theme font or an explicit font name to the listener.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class RFontsHandler extends AttributeElementHandler {
	public interface FontsListener {
		void setAsciiTheme(String value);

		void setCsFont(String value);

		void setCsTheme(String value);

		void setEastAsiaFont(String value);

		void setEastAsiaTheme(String value);

		void setAsciiFont(String value);

		void setHAnsiFont(String value);

		void setHAnsiTheme(String value);
	}

	protected FontsListener listener;

	/**
	 * Package-private constructor that leaves the listener unset.
	 */
	RFontsHandler() {
		super("rFonts");
	}

	public RFontsHandler(FontsListener l) {
		super("rFonts");
		this.listener = l;
	}

	@Override
	public final void init(String localName, Attributes attributes, XmlParser parser)
			throws ParseException3{
		super.init(localName, attributes, parser);
		String ascii = this.getAttribute(attributes, "ascii", parser);
		String asciiTheme = this.getAttribute(attributes, "asciiTheme", parser);
		// The theme attribute takes precedence: with both ascii and asciiTheme present only
		// setAsciiTheme is called, and with neither no call is made. The other three slots follow
		// the same rule.
		if (asciiTheme != null) {
			this.listener.setAsciiTheme(asciiTheme);
		} else if (ascii != null) {
			this.listener.setAsciiFont(ascii);
		}
		String hAnsi = this.getAttribute(attributes, "hAnsi", parser);
		String hAnsiTheme = this.getAttribute(attributes, "hAnsiTheme", parser);
		if (hAnsiTheme != null) {
			this.listener.setHAnsiTheme(hAnsiTheme);
		} else if (hAnsi != null) {
			this.listener.setHAnsiFont(hAnsi);
		}
		String eastAsia = this.getAttribute(attributes, "eastAsia", parser);
		String eastAsiaTheme = this.getAttribute(attributes, "eastAsiaTheme", parser);
		if (eastAsiaTheme != null) {
			this.listener.setEastAsiaTheme(eastAsiaTheme);
		} else if (eastAsia != null) {
			this.listener.setEastAsiaFont(eastAsia);
		}
		String cs = this.getAttribute(attributes, "cs", parser);
		String csTheme = this.getAttribute(attributes, "cstheme", parser);
		if (csTheme != null) {
			this.listener.setCsTheme(csTheme);
		} else if (cs != null) {
			this.listener.setCsFont(cs);
		}
	}
}
