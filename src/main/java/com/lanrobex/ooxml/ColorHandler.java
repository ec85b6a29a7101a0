/*
 * Parses one color element into an ARGB int and registers it. init stores the element's local name
 * and clears any earlier color. startElement turns a recognized color child into an ARGB value
 * held in an IntHolder and pushes a ColorTransformHandler that edits that same holder in place as
 * tint, shade and alpha children arrive. onOpen passes the name and the current color to the
 * resolver's register. Unrecognized children, and scheme colors the resolver returns null for, are
 * skipped through delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorHandler extends XmlTagHandler {
	public interface ColorResolver extends Resolver {
		public void register(String name, ColorValue color);

		public ColorValue resolve(String val);

		public Theme getTheme();
	}

	/**
	 * Shared with the pushed ColorTransformHandler so its edits land here; null until a color
	 * child has been parsed.
	 */
	IntHolder color;
	protected ColorResolver resolver;
	protected String name;

	public ColorHandler(ColorResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	protected void onOpen(XmlParser parser) throws ParseException3 {
		if (color != null) {
			resolver.register(name, new ColorValue(color.value, true));
		}
		super.onOpen(parser);
	}

	@Override
	public void init(String nodeName, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.init(nodeName, attrs, parser);
		name = localName(nodeName, parser);
		// Cleared so a reused handler does not register the previous element's color.
		color = null;
	}

	private static ColorValue parseHex(String val) {
		return new ColorValue(HexUtil.parse(val));
	}

	@Override
	public final DeclaredNamespace getContext(XmlParser parser) {
		return parser.findNamespace(-1000);
	}

	@Override
	public final void startElement(XmlParser parser, String qName, Attributes attributes) throws SAXException {
		String lName = localName(qName, parser);
		ColorValue parsedColor = null;
		if (lName.compareTo("scrgbClr") == 0) {
			String rs = attributes.getValue("r");
			String gs = attributes.getValue("g");
			String bs = attributes.getValue("b");
			if (rs == null || gs == null || bs == null) {
				throw new ParseException3();
			} else {
				int sr = new Integer(rs);
				int sg = new Integer(gs);
				int sb = new Integer(bs);
				// Scales each channel from the 0..100000 range to 0..255 with integer division:
				// r="50000" gives 50000*255/100000 = 127. Non-numeric text makes new Integer throw
				// NumberFormatException.
				int r = sr * 255 / 100000, g = sg * 255 / 100000, b = sb * 255 / 100000;
				parsedColor = new ColorValue(r, g, b);
			}
		}
		if (lName.compareTo("srgbClr") == 0) {
			String val = attributes.getValue("val");
			if (val == null) {
				throw new ParseException3();
			} else {
				parsedColor = parseHex(val);
			}
		}
		if (lName.compareTo("hslClr") == 0) {
			String hueStr = attributes.getValue("hue");
			String satStr = attributes.getValue("sat");
			String lumStr = attributes.getValue("lum");
			if (hueStr == null || satStr == null || lumStr == null) {
				throw new ParseException3();
			}
			// the values are only checked to be numbers; the color stays black
			new Double(hueStr).doubleValue();
			new Double(satStr).doubleValue();
			new Double(lumStr).doubleValue();
			parsedColor = new ColorValue(0, 0, 0);
		}
		if (lName.compareTo("sysClr") == 0) {
			String value = attributes.getValue("lastClr");
			parsedColor = parseHex(value);
		}
		if (lName.compareTo("schemeClr") == 0) {
			String value = attributes.getValue("val");
			// A missing val, or a name the resolver returns null for, leaves parsedColor null, so
			// the element is skipped below.
			parsedColor = (value != null ? resolver
					.resolve(value) : null);
		}
		if (lName.compareTo("prstClr") == 0) {
			parsedColor = new ColorValue(0, 0, 0);
		}
		if (parsedColor != null) {
			// Each color child gets a new holder, so a later color child replaces the earlier
			// value instead of editing it.
			color = new IntHolder();
			color.value = parsedColor.toArgb();
			pushChild(new ColorTransformHandler(color), parser, qName, attributes);
		} else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public String getTagName() {
		return null;
	}
}
