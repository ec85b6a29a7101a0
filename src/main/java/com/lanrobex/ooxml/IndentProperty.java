package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:ind in twips: left (or start), right (or end), and the first line's indent from the left one,
 * given as firstLine or, moving it left, as hanging (which wins when both are given).
 */
public class IndentProperty extends AttributeElementHandler {
	private final IndentListener listener;

	public IndentProperty(IndentListener listener) {
		super("ind");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String left = value(attrs, parser, "left", "start");
		String right = value(attrs, parser, "right", "end");
		String firstLine = getAttributeValue(attrs, "firstLine", parser);
		String hanging = getAttributeValue(attrs, "hanging", parser);
		if (left != null) {
			listener.setIndentLeft(IntValue2.of(twips(left)));
		}
		if (right != null) {
			listener.setIndentRight(IntValue2.of(twips(right)));
		}
		if (firstLine != null) {
			listener.setFirstLineIndent(IntValue2.of(twips(firstLine)));
		}
		if (hanging != null) {
			listener.setHangingIndent(IntValue2.of(-twips(hanging)));
		}
	}

	private String value(Attributes attrs, XmlParser parser, String name, String other) {
		String v = getAttributeValue(attrs, name, parser);
		return v != null ? v : getAttributeValue(attrs, other, parser);
	}

	static int twips(String value) throws ParseException3 {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new ParseException3(e);
		}
	}

	public static interface IndentListener {
		void setIndentLeft(IntValue2 value);
		void setIndentRight(IntValue2 value);
		void setFirstLineIndent(IntValue2 value);
		/** The hanging indent as the first line's (negative) indent. */
		void setHangingIndent(IntValue2 value);
	}
}
