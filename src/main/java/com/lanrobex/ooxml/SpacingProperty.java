package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:spacing of a paragraph: space before and after in twips, and the line spacing with its rule
 * (auto 0, in 240ths of a line; exact 1 and atLeast 2, in twips).
 */
public class SpacingProperty extends AttributeElementHandler {
	private final SpacingListener listener;

	public SpacingProperty(SpacingListener listener) {
		super("spacing");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String before = getAttributeValue(attrs, "before", parser);
		String after = getAttributeValue(attrs, "after", parser);
		String line = getAttributeValue(attrs, "line", parser);
		String rule = getAttributeValue(attrs, "lineRule", parser);
		if (before != null) {
			listener.setSpacingBefore(IntValue2.of(IndentProperty.twips(before)));
		}
		if (after != null) {
			listener.setSpacingAfter(IntValue2.of(IndentProperty.twips(after)));
		}
		if (line != null) {
			listener.setLineSpacing(IntValue2.of(IndentProperty.twips(line)));
			listener.setLineRule(IntValue2.of("exact".equals(rule) ? 1 : "atLeast".equals(rule) ? 2 : 0));
		}
	}

	public static interface SpacingListener {
		void setSpacingBefore(IntValue2 before);
		void setSpacingAfter(IntValue2 after);
		void setLineSpacing(IntValue2 line);
		void setLineRule(IntValue2 rule);
	}
}
