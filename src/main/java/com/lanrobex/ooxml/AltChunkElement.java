/*
 * Parses an "altChunk" element into one AltChunk. Its id attribute, read under the prefix bound to
 * namespace id -200, becomes the relationship id. Each "altChunkPr" child is read by an
 * AltChunkProperties handler, which returns its result through acceptProperties so it can be added
 * to the same AltChunk. The finished chunk goes to the listener when the element ends, and any
 * other child goes to delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AltChunkElement extends XmlElementHandler implements AltChunkProperties.Listener {
	
	private Listener listener;
	private AltChunk altChunk;

	public AltChunkElement(Listener listen) {
		super("altChunk");
		// A listener must be supplied, because finish calls acceptAltChunk on it without checking.
		if (null != listen) {
			this.listener = listen;
		}

		this.altChunk = new AltChunk();
		this.altChunk.setElementName("altChunk");
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.acceptAltChunk(altChunk);
	}

	@Override
	public final void startElement(String rawTag, Attributes atts, XmlParser parser) throws ParseException3 {
		super.startElement(rawTag, atts, parser);
		String openTag = parser.findNamespace(-200).prefix;

		String val = null;

		val = atts.getValue(openTag + "id");
		// If there is no id attribute, relationshipId keeps the value the AltChunk started with.
		if (null != val) {
			this.altChunk.relationshipId = val;
		}
	}

	@Override
	public final void startChild(XmlParser parser, String rawTag, Attributes atts) throws SAXException {
		String name = localName(rawTag, parser);
		if ("altChunkPr".equals(name)) {
			pushChild(new AltChunkProperties(this), parser, rawTag, atts);
		} else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public final void acceptProperties(AltChunkPr prs) {
		this.altChunk.add(prs);
	}

	public interface Listener {

		public void acceptAltChunk(AltChunk dp);

	}

}
