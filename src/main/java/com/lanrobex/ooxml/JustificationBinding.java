package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:jc (and w:lvlJc): the alignment code left 0, center 1, right 2, justified 3, distributed 4
 * (start and end are left and right, the kashida and Thai forms distributed).
 */
public class JustificationBinding extends AttributeElementHandler {
	private final JustificationListener listener;

	public JustificationBinding(JustificationListener listener) {
		super("jc");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String val = getAttributeValue(attrs, "val", parser);
		if (val != null) {
			listener.setJustification(IntValue2.of(code(val)));
		}
	}

	static int code(String val) {
		if ("center".equals(val)) {
			return 1;
		} else if ("right".equals(val) || "end".equals(val)) {
			return 2;
		} else if ("both".equals(val)) {
			return 3;
		} else if ("distribute".equals(val) || val.endsWith("Kashida") || "thaiDistribute".equals(val)) {
			return 4;
		}
		return 0;
	}

	public static interface JustificationListener {
		void setJustification(IntValue2 value);
	}
}
