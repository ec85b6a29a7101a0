/*
 * Dispatches each child element to a handler chosen in two steps. The first key is the namespace
 * the tag's prefix resolves to, and the second is the tag's local name, both looked up in
 * handlersByType. If the namespace, the local name or the handler is not found, the child's whole
 * subtree is skipped.
 */
package com.lanrobex.ooxml;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class KeyedChildHandler extends NamedElementHandler
{

	public KeyedChildHandler(String name) {

		super(name);
	}

	/**
	 * The outer key is DeclaredNamespace.index and the inner key is the local name without its
	 * prefix.
	 */
	protected HashMap<Integer, HashMap<String, XmlTagHandler>> handlersByType = new HashMap<Integer, HashMap<String, XmlTagHandler>>();

	/**
	 * Looks the child up by its namespace and local name; unknown children
	 * are skipped as a subtree.
	 */
	@Override
	public final void startElement(XmlParser parser, String tag, Attributes attribs) throws SAXException {
		HashMap<String, XmlTagHandler> tagMap = null;
		String childTag = null;

		DeclaredNamespace ns = parser.findNamespaceByPrefix(tag);
		if (ns != null) {
			childTag = XmlTagHandler.stripPrefix(tag, ns);
			tagMap = handlersByType.get(ns.index);
		}
		if (tagMap != null) {
			XmlTagHandler child = tagMap.get(childTag);
			if (child != null) {
				this.pushChild(child, parser, tag, attribs);
				return;
			}
		}
		parser.delegateToSubtree();
	}
}
