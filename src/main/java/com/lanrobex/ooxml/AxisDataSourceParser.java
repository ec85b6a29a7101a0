/*
 * Handles a CT_AxDataSource element, whose content is one of five data forms: multi-level string
 * reference, number reference, number literal, string reference or string literal. createChild
 * puts the new handler in the matching field and returns it so that it receives the child's
 * content. Fields for forms that do not appear stay null.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class AxisDataSourceParser extends ElementHandler {
	public MultiLvlStrRefElement multiLevelStringReference;
	public NumRefElement numberReference;
	public NumDataElement numberLiteral;
	public StrRefElement stringReference;
	public StringDataHandler stringLiteral;

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("multiLvlStrRef".equals(localName)) {
			multiLevelStringReference = new MultiLvlStrRefElement();
			return multiLevelStringReference;
		}
		if ("numRef".equals(localName)) {
			numberReference = new NumRefElement();
			return numberReference;
		}

		if ("numLit".equals(localName)) {
			numberLiteral = new NumDataElement();
			return numberLiteral;
		}

		if ("strRef".equals(localName)) {
			stringReference = new StrRefElement();
			return stringReference;
		}
		if ("strLit".equals(localName)) {
			stringLiteral = new StringDataHandler();
			return stringLiteral;
		}
		// Any other child name stops parsing with a RuntimeException that names the element type
		// and the rejected tag.
		throw new RuntimeException(
				"Element 'CT_AxDataSource' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
