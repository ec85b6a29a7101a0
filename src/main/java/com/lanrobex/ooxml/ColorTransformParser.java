package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Base of the parsers of a colour's transforms (a:tint, a:alphaOff, a:hue, a:sat, a:comp, a:gamma,
 * ...): the transform's model, named after its element, takes the val attribute when it has one and
 * goes to the colour's handler when the element ends.
 */
public abstract class ColorTransformParser<T extends ModelElement> extends XmlElementHandler {
	protected final T child;

	protected ColorTransformParser(String tagName, T child) {
		super(-1000, tagName);
		this.child = child;
		child.setName(tagName);
	}

	@Override
	public void startElement(String namespace, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(namespace, attrs, parser);
		String val = attrs.getValue("val");
		if (val != null) {
			setValue(val);
		}
	}

	/** Keeps val in the model; a transform without a value (comp, inv, gray, gamma) has none. */
	protected void setValue(String val) {
	}

	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		report();
	}

	/** Hands the model to the colour's handler. */
	protected abstract void report();
}
