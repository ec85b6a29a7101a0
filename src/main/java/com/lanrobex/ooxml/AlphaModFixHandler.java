package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * Reads the a:alphaModFix of a blip: its amt (the opacity in 1/1000 of a percent, as text) goes
 * to the listener when the element ends.
 */
public class AlphaModFixHandler extends XmlElementHandler {
	private final AlphaModListener listener;
	private final AlphaModFix alphaModFix;

	public AlphaModFixHandler(AlphaModListener listener) {
		super(-1000, "alphaModFix");
		this.listener = listener;
		this.alphaModFix = new AlphaModFix();
		this.alphaModFix.setName("alphaModFix");
	}
	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		super.startElement(tag, attrs, parser);
		alphaModFix.value = attrs.getValue("amt");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.addChild(alphaModFix);
	}
	public static interface AlphaModListener {
		void addChild(AlphaModFix alphaModFix);
	}
}
