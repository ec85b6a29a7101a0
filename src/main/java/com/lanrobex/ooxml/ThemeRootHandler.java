package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Root handler of a theme part (a:theme) for ThemePart: reads the colour, font and format schemes
 * of themeElements into the given Theme.
 */
public final class ThemeRootHandler extends SequenceElementHandler {
	public ThemeRootHandler(final Theme theme) {
		super("theme");
		// Each clrScheme child (dk1, lt1, accent1, ...) is put into the theme under its own name.
		final ColorHandler schemeColor = new ColorHandler(new ColorHandler.ColorResolver() {
			@Override
			public void register(String name, ColorValue color) {
				theme.putColor(name, color);
			}

			@Override
			public ColorValue resolve(String name) {
				return theme.getColor(name);
			}

			@Override
			public Theme getTheme() {
				return theme;
			}
		});
		final XmlElementHandler colorScheme = new XmlElementHandler(-1000, "clrScheme") {
			@Override
			public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
				pushChild(schemeColor, parser, tag, attrs);
			}
		};
		XmlElementHandler elements = new XmlElementHandler(-1000, "themeElements") {
			@Override
			public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
				String name = localName(tag, parser);
				if ("clrScheme".equals(name)) {
					pushChild(colorScheme, parser, tag, attrs);
				} else if ("fontScheme".equals(name)) {
					pushChild(new FontSchemeHandler(theme), parser, tag, attrs);
				} else if ("fmtScheme".equals(name)) {
					pushChild(new FormatSchemeHandler(theme), parser, tag, attrs);
				} else {
					parser.delegateToSubtree();
				}
			}
		};
		this.children = new ChildBinding[] { new NamedChildBinding("themeElements", elements, true) };
	}
}
