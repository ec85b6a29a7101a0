package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * An {@link XmlElementHandler} for a VML shape element, which may sit nested in a group
 * ({@code nested}).
 */
public abstract class NestableVmlHandler extends XmlElementHandler {
	protected final boolean nested;
	/** True for a group made while reading a group (not a top-level one). */
	protected boolean fromGroup;

	protected NestableVmlHandler(int namespaceId, String tagName, boolean nested) {
		super(namespaceId, tagName);
		this.nested = nested;
	}

	/** The name without the prefix of {@code namespace}. */
	public final String getLocalName(String name, DeclaredNamespace namespace) {
		return localName(name, namespace);
	}

	/** Hands a child element to {@code child} (the same as pushChild). */
	public final void startChildHandler(XmlTagHandler child, XmlParser parser, String name, Attributes attrs) throws ParseException3 {
		pushChild(child, parser, name, attrs);
	}
}
