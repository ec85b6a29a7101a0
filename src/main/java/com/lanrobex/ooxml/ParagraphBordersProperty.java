package com.lanrobex.ooxml;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** w:pBdr: each side (top, left, bottom, right, between, bar) goes to the listener by its name. */
public class ParagraphBordersProperty extends XmlElementHandler {
	private final BorderHandler.BordersListener listener;
	private final WeakReference<Theme> theme;

	public ParagraphBordersProperty(BorderHandler.BordersListener listener, Theme theme) {
		super("pBdr");
		this.listener = listener;
		this.theme = new WeakReference<Theme>(theme);
	}

	@Override
	public void startChild(XmlParser parser, String tag, Attributes attrs) throws SAXException {
		listener.setBorder(localName(tag, parser), BorderHandler.read(attrs, parser, theme.get()));
		parser.delegateToSubtree();
	}
}
