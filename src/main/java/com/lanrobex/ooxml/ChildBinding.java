package com.lanrobex.ooxml;

/** A child element by name, with the handler its content goes to (null: the content is skipped). */
public class ChildBinding extends ChildHandler {
	protected final int namespace;
	protected final String name;
	protected final XmlTagHandler handler;

	public ChildBinding(int namespace, String name, XmlTagHandler handler) {
		this.namespace = namespace;
		this.name = name;
		this.handler = handler;
	}

	public ChildBinding(String name, XmlTagHandler handler) {
		this(XmlElementHandler.NO_NAMESPACE, name, handler);
	}

	@Override
	public boolean matchesName(String tag, XmlParser parser, XmlTagHandler[] result) {
		boolean match;
		if (namespace == XmlElementHandler.NO_NAMESPACE) {
			int colon = tag.indexOf(':');
			match = tag.regionMatches(colon + 1, name, 0, name.length()) && tag.length() - colon - 1 == name.length();
		} else {
			match = XmlTagHandler.matchesTag(tag, name, parser, parser.findNamespace(namespace));
		}
		if (match) {
			result[0] = handler;
		}
		return match;
	}

	public boolean matches(String tag, XmlParser parser, XmlTagHandler[] result) {
		return matchesName(tag, parser, result);
	}
}
