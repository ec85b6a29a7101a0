/*
 * Reads page width, height and orientation from the page-size element's attributes in init and
 * reports each one present to the listener. Width and height pass through one shared
 * IntegerAttribute as ints.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

public final class PageSizeHandler extends AttributeElementHandler {
	public interface PageSizeListener {
		void setLandscape(boolean value);

		void setHeight(int value);

		void setWidth(int value);
	}

	protected PageSizeHandler.PageSizeListener listener;

	public PageSizeHandler(PageSizeHandler.PageSizeListener pageProps) {
		super("pgSz");
		this.listener = pageProps;
	}

	@Override
	public final void init(String localName, Attributes attributes, XmlParser parser)
			throws ParseException3 {
		super.init(localName, attributes, parser);
		// Attributes are found by qualified name, the namespace -1 prefix plus the local name, as
		// in PageMarginHandler.
		String prefix = parser.findNamespace(-1).prefix;
		IntegerAttribute iv = new IntegerAttribute();
		String value = attributes.getValue(prefix + "w");
		if (value != null) {
			iv.parse(value);
			this.listener.setWidth(iv.getValue().intValue());
		}
		value = attributes.getValue(prefix + "h");
		if (value != null) {
			iv.parse(value);
			this.listener.setHeight(iv.getValue().intValue());
		}
		value = attributes.getValue(prefix + "orient");
		// Orientation is matched exactly: only "landscape" or "portrait" calls setLandscape, and
		// any other value, such as "Landscape", is ignored.
		if (value != null) {
			if (value.compareTo("landscape") == 0) {
				this.listener.setLandscape(true);
			} else if (value.compareTo("portrait") == 0) {
				this.listener.setLandscape(false);
			}
		}
	}
}
