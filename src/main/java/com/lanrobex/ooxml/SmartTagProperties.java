/*
 * Collects the attr children of a smartTagPr element into one SmartTagProps. Each attr is parsed
 * by a SmartTagAttrHandler that reports back through addChild, and finish passes the filled
 * properties to the listener. The element's own attributes are not read.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// <xsd:complexType name="CT_SmartTagPr">
// <xsd:element name="smartTagPr" type="w:CT_SmartTagPr" minOccurs="0"/>
public final class SmartTagProperties extends XmlElementHandler implements SmartTagAttrHandler.Listener {
	public static interface Listener {
		void accept(SmartTagProps properties);
	}

	/**
	 * Created in the constructor and handed to the listener only in finish, after the attr
	 * children have reported.
	 */
	private SmartTagProps properties;
	private Listener listener;

	public SmartTagProperties(Listener listener) {
		super("smartTagPr");
		this.listener = listener;
		this.properties = new SmartTagProps();
		this.properties.setName("smartTagPr");
	}

	@Override
	protected final void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		listener.accept(properties);
	}

	@Override
	public final void startElement(String uri, Attributes attributes,
			XmlParser parser) throws ParseException3 {
		super.startElement(uri, attributes, parser);
	}

	@Override
	public final void startChild(XmlParser parser, String name,
			Attributes attributes) throws SAXException {
		String localName = localName(name, parser);
		// Only attr children are processed; each attribute's result comes back as a CustomXmlAttributeElement.
		if ("attr".equals(localName)) {
			pushChild(new SmartTagAttrHandler(this), parser, name, attributes);
			return;

		}
		// Any child other than attr is delegated, and properties is left unchanged by it.
		parser.delegateToSubtree();
	}

	@Override
	public final void addChild(CustomXmlAttributeElement run) {
		properties.addChild(run);
	}

}
