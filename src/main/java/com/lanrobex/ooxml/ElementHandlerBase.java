package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * An {@link XmlElementHandler} for a VML shape element, which may sit nested in a group
 * ({@code nested}).
 */
public abstract class ElementHandlerBase extends XmlElementHandler {
	protected final boolean nested;
	/** True when the shape reports to a listener instead of building one itself. */
	protected boolean listenerMode;

	protected ElementHandlerBase(int namespaceId, String tagName, boolean nested) {
		super(namespaceId, tagName);
		this.nested = nested;
	}

	/** Hands a child element to {@code child} (the same as pushChild). */
	public final void startHandler(XmlTagHandler child, XmlParser parser, String name, Attributes attrs) throws ParseException3 {
		pushChild(child, parser, name, attrs);
	}
}
