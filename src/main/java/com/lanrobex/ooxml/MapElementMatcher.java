/*
 * A child binding that matches any local name present in its map and returns the mapped handler in
 * result[0].
 */
package com.lanrobex.ooxml;

import java.util.HashMap;

public final class MapElementMatcher extends ChildBinding {

	protected HashMap<String, XmlTagHandler> handlers;

	public MapElementMatcher(int nsIndex,
			HashMap<String, XmlTagHandler> handlers) {
		super(-1000, null, null);
		this.handlers = handlers;
	}

	@Override
	public final boolean matches(String tag, XmlParser parser,
			XmlTagHandler[] result) {
		DeclaredNamespace ns = parser.findNamespace(this.namespace);
		// The prefix of the namespace held in the inherited namespace field is removed before the
		// lookup.
		tag = XmlTagHandler.stripPrefix(tag, ns);
		if (handlers.containsKey(tag)) {
			result[0] = handlers.get(tag);
			return true;
		}
		// A miss writes null into result[0], so the caller never sees an earlier handler.
		result[0] = null;
		return false;
	}
}
