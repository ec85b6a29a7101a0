package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads a symbol character and its font and passes them to a target.
 * 
 */
public final class SymbolHandler extends AttributeElementHandler {

	/** Receives the symbol. */
	protected WeakReference<ContextHandler> symbolTarget;

	/**
	 * Class constructor. Sets the handler that receives the symbol.
	 */
	public SymbolHandler(final ContextHandler symbolTarget) {
		super("sym");

		// With a null target, onStartElement throws NullPointerException once a sym with both font
		// and char arrives.
		if (symbolTarget != null) {
			this.symbolTarget = new WeakReference<ContextHandler>(symbolTarget);
		}
	}

	/**
	 * Called when the element start and its attributes were read. Passes the
	 * accepted attributes to the nested listener.
	 */
	@Override
	public final void startElement(final String localName,
			final Attributes elementAttributes, final XmlParser parser)
			throws ParseException3 {
		super.startElement(localName, elementAttributes, parser);

		// Decode the attributes.
		String font = getAttribute(elementAttributes, "font", parser);
		String c = getAttribute(elementAttributes, "char", parser);

		// Both font and char are required; a sym missing either is ignored.
		if ((font == null) || (c == null)) {
			return;
		}

		int cc = HexUtil.parseChar(c);

		this.symbolTarget.get().addSymbol(font, cc);
	}
}
