package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * One border element (w:bdr of a run, and the sides of pBdr, tblBorders and tcBorders): style,
 * size in eighths of a point and colour. A stream reader gives its BordersListener a BorderValue
 * under the element's name; a tree reader gives its Listener a WordBorder.
 */
public class BorderHandler extends AttributeElementHandler {
	private final Object listener;
	private final WeakReference<Theme> theme;

	public BorderHandler(Object listener, Object tagOrTheme) {
		super(tagOrTheme instanceof String ? (String) tagOrTheme : "bdr");
		this.listener = listener;
		this.theme = new WeakReference<Theme>(tagOrTheme instanceof Theme ? (Theme) tagOrTheme : null);
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		if (listener instanceof BordersListener) {
			((BordersListener) listener).setBorder(localName(tag, parser), read(attrs, parser, theme.get()));
		} else {
			((Listener) listener).addProperty(readElement(tagName, attrs, parser));
		}
	}

	/** The border an element's val, sz and colour attributes describe: none (0) without a style. */
	static BorderValue read(Attributes attrs, XmlParser parser, Theme theme) {
		String prefix = parser.findNamespace(-1).prefix;
		String style = attrs.getValue(prefix + "val");
		String size = attrs.getValue(prefix + "sz");
		int sz = 4;
		if (size != null) {
			try {
				sz = Integer.parseInt(size);
			} catch (NumberFormatException e) {
				// a size Word does not write keeps the default
			}
		}
		// a border without a colour is drawn in the automatic one
		Color5 color = ColorElement.fromElement(attrs, parser, "color", theme);
		return BorderValue.create(style == null ? 0 : ValueParsers.parseBorderStyle(style), sz, color == null ? Color5.AUTO : color);
	}

	/** The border element's attributes as they are, for a tree reader. */
	static WordBorder readElement(String name, Attributes attrs, XmlParser parser) {
		String ns = parser.findNamespace(-1).prefix;
		WordBorder border = new WordBorder();
		border.setName(name);
		border.style = attrs.getValue(ns + "val");
		border.size = attrs.getValue(ns + "sz");
		border.color = attrs.getValue(ns + "color");
		border.themeColor = attrs.getValue(ns + "themeColor");
		border.themeShade = attrs.getValue(ns + "themeShade");
		border.themeTint = attrs.getValue(ns + "themeTint");
		return border;
	}

	public static interface BordersListener {
		void setBorder(String name, BorderValue value);
	}
	public static interface Listener {
		void addProperty(WordBorder property);
	}
}
