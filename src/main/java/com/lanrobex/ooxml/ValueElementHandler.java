package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Element handler that defers validation and processing of the input string to
 * an inheriting subclass.
 */
public class ValueElementHandler extends NamedElementHandler {

	public ValueElementHandler(String wordopenxmlNamespace) {
		super(wordopenxmlNamespace);
	}

	/**
	 * Override this to perform additional processing after the value has been
	 * retrieved.
	 *
	 * @throws ParseException3
	 *             If the input is invalid.
	 */
	protected void onValue(String value) throws ParseException3 {
	}

	@Override
	public void init(String name, Attributes attr, XmlParser parser) throws ParseException3 {
		super.init(name, attr, parser);

		// Subclasses must accept null, since an element without attributes reports null instead of
		// failing.
		if (attr.getLength() == 0) {
			// value is absent
			onValue(null);
			return;
		}

		// Only the first attribute is examined. If it is not val the element is rejected even when
		// val comes later, and any further attributes are ignored.
		String localName = localName(attr.getQName(0), parser);
		if (localName.compareTo("val") != 0) {
			throw new ParseException3();
		}

		onValue(attr.getValue(0));
	}

	/**
	 * Child elements are neither pushed nor delegated here, and final stops subclasses from
	 * handling them.
	 */
	@Override
	public final void startElement(XmlParser parser, String name, Attributes attr) throws SAXException {

	}

}
