/*
 * Parses the properties child of a customXml element. placeholder children are read by
 * SimpleChildHandler and attr children by CustomXmlAttrHandler, and both report back to this
 * parser. It adds each result to its CustomXmlPrElement, and any other child goes to
 * parser.delegateToSubtree.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects placeholder and attr children into a CustomXmlPrElement named "customXmlPr". The listener
 * receives it once, from finish.
 */
public final class CustomXmlPrParser extends XmlElementHandler implements CustomXmlAttrHandler.CustomXmlAttrListener, SimpleChildHandler.SimpleChildListener {
	public interface CustomXmlPrListener {
		void accept(CustomXmlPrElement customxmlpr);
	}

	private /* parent */ CustomXmlPrListener listener;
	
	/* self*/ private CustomXmlPrElement customXmlPr;

	public CustomXmlPrParser(CustomXmlPrListener listener) {
		super("customXmlPr");
		this.listener = listener;
		// Created for each parser instance, so every customXmlPr element gets its own model.
		customXmlPr = new CustomXmlPrElement();
		customXmlPr.setName("customXmlPr");
	}
	
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		
		listener.accept(customXmlPr);
	}
	
	@Override
	public void startElement(String uri, Attributes atts, XmlParser parser) throws ParseException3 {
		// Only the base class processing runs; no attribute of this element is read.
		super.startElement(uri, atts, parser);
	}

	@Override
	public void startChild(final XmlParser parser, final String uri, final Attributes atts) throws SAXException {
		final String name = localName(uri, parser);
		
		if ("placeholder".equals(name)) {
			pushChild(new SimpleChildHandler(this, "placeholder"), parser, uri, atts);
		}
		else if ("attr".equals(name)) {
			pushChild(new CustomXmlAttrHandler(this), parser, name, atts);
		}
		else {
			parser.delegateToSubtree();
		}
	}

	@Override
	public void accept(StringValElement formProperty) {
		// placeholder results arrive as StringValElement. Repeated placeholders are all added,
		// with none replaced.
		customXmlPr.addChild(formProperty);
	}

	@Override
	public void accept(CustomXmlAttributeElement run) {
		customXmlPr.addChild(run);
	}

}
