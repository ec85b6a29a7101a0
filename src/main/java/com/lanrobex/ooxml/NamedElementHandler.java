package com.lanrobex.ooxml;

/**
 * Handler for an element with a fixed tag name, returned by getTagName. getContext resolves id 0
 * to the parser's root namespace and any other id through findNamespace.
 */
public abstract class NamedElementHandler extends XmlTagHandler {
	protected int id;
	protected String name;

	public NamedElementHandler(String name) {
		// The one-argument form uses id 0, so the root namespace applies.
		this(0, name);
	}

	protected NamedElementHandler(int namespace, String name) {
		this.id = namespace;
		this.name = name;
	}

	/** The name without the prefix of {@code namespace}. */
	protected static String localName(String name, DeclaredNamespace namespace) {
		return XmlElementHandler.localName(name, namespace);
	}

	@Override
	public final DeclaredNamespace getContext(XmlParser parser) {
		if (id == 0) {
			return parser.getRootNamespace();
		} else {
			return parser.findNamespace(id);
		}
	}

	@Override
	public final String getTagName() {
		return name;
	}
}
