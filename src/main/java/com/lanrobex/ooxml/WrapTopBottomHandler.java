/*
 * Builds one WrapProperties tagged "wrapTopAndBottom": init reads the distT and distB attributes,
 * an effectExtent child matched under namespace -1001 is appended through accept, and onOpen hands
 * the object to the listener; any other child is delegated to the subtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WrapTopBottomHandler extends XmlElementHandler implements EffectExtentHandler.EffectExtentListener {
	private Listener listener;
	private WrapProperties properties;

	public interface Listener {
		void onParsed(WrapProperties properties);
	}

	public WrapTopBottomHandler(Listener listener) {
		super(-1001, "wrapTopAndBottom");
		this.listener = listener;
		this.properties = new WrapProperties();
		properties.setTag("wrapTopAndBottom");
	}

	/** Called from endElement, once the distances and any effectExtent child have been read. */
	@Override
	protected final void onOpen(XmlParser parser) throws ParseException3 {
		super.onOpen(parser);
		listener.onParsed(properties);
	}

	@Override
	public final void init(String name, Attributes att, XmlParser parser) throws ParseException3 {
		super.init(name, att, parser);

		// Both distances are read unprefixed and parsed with Long.valueOf, so "114300" becomes
		// 114300L; an absent attribute leaves its field unset and non-numeric text throws
		// NumberFormatException.
		String wpdistT = att.getValue("distT");
		if (wpdistT != null) {
			properties.distTop = Long.valueOf(wpdistT);
		}
		String wpdistB = att.getValue("distB");
		if (wpdistB != null) {
			properties.distBottom = Long.valueOf(wpdistB);
		}
	}

	@Override
	public final void startElement(XmlParser parser, String name, Attributes attr) throws SAXException {

		DeclaredNamespace stack = parser.findNamespace(-1001);

		String localName = stripPrefix(name, stack);

		if ("effectExtent".equals(localName)) {
			pushChild(new EffectExtentHandler(this), parser, name, attr);
			return;
		}

		// delegate all unhandled input to subtree
		parser.delegateToSubtree();
	}

	@Override
	public final void accept(EffectExtentProps child) {
		properties.addChild(child);
	}
}
