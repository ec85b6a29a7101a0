/*
 * Parses an "altChunkPr" element into an AltChunkPr. Each "matchSrc" child is read by an
 * OnOffHandler that reports back through acceptChild, and the collected properties go to the
 * listener when the element ends. Other children are passed to delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AltChunkProperties extends XmlElementHandler implements OnOffHandler.Listener {

	private Listener listener;
	private AltChunkPr properties;

	public AltChunkProperties(Listener listen) {
		super("altChunkPr");
		this.listener = listen;
		this.properties = new AltChunkPr();
		this.properties.setElementName("altChunkPr");
	}

	@Override
	public final void startElement(String rawTag, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(rawTag, atts, parser);
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		this.listener.acceptProperties(properties);
	}

	@Override
	public final void startChild(XmlParser parser, String rawTag, Attributes atts) throws SAXException {
		String name = localName(rawTag, parser);
		if ("matchSrc".equals(name)) {
			pushChild(new OnOffHandler(this, "matchSrc"), parser, name, atts);
		} else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public final void acceptChild(DocPart c) {
		// Each call appends, so the properties keep the order their child elements had in the
		// document.
		this.properties.add(c);
	}

	public interface Listener {

		public void acceptProperties(AltChunkPr prs);

	}

}
