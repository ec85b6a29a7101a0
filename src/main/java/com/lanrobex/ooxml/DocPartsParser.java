/*
 * Gathers the docPartGallery, docPartCategory and docPartUnique children of one element into a
 * single DocPartContent and passes it to the listener once the element ends, while any other child
 * goes to parser.delegateToSubtree().
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DocPartsParser extends XmlElementHandler implements
		OnOffHandler.Listener, DocPartValueHandler.Listener {

	private Listener listener;
	private DocPartContent content;

	public interface Listener {
		public void accept(DocPartContent content);
	}

	/**
	 * guard is used twice: as the element name given to the base handler and as the name set on
	 * the content. One class can therefore serve whichever element the caller names.
	 */
	public DocPartsParser(Listener listener, String guard) {
		super(guard);
		this.listener = listener;
		this.content = new DocPartContent();
		this.content.setName(guard);
	}

	@Override
	protected final void finish(XmlParser p) throws ParseException3 {
		super.finish(p);
		// The base finish runs first. Only then does the listener get the content, which by now
		// holds every child reported through the two callbacks.
		listener.accept(content);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser p) throws ParseException3 {
		super.startElement(uri, attributes, p);
	}

	@Override
	public final void startChild(XmlParser parser, String rawName,
			Attributes atts) throws SAXException {
		String name = localName(rawName, parser);
		if ("docPartGallery".equals(name)) {
			// Gallery and category share DocPartValueHandler and addProperty(StringValElement).
			// The name passed in is the only difference.
			pushChild(new DocPartValueHandler(this, "docPartGallery"),
					parser, rawName, atts);
		} else if ("docPartCategory".equals(name)) {
			pushChild(new DocPartValueHandler(this, "docPartCategory"),
					parser, rawName, atts);
		} else if ("docPartUnique".equals(name)) {
			pushChild(new OnOffHandler(this, "docPartUnique"), parser, rawName, atts);
		} else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public final void addProperty(StringValElement property) {
		content.addChild(property);
	}

	@Override
	public final void acceptChild(DocPart property) {
		content.addChild(property);
	}
}
