/*
 * Handles a CT_ErrBars element, one set of error bars. Each recognised child tag, from errDir and
 * errBarType through the plus and minus data, val, spPr and extLst, gets a new handler that is
 * stored in its field and returned. A repeated tag replaces the earlier handler. Unknown tags
 * throw a RuntimeException, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ErrorBarsParser extends ElementHandler {
	public ErrorDirectionElement errorDirection;
	public ErrorBarTypeElement errorBarType;
	public ErrorValueTypeElement errorValueType;
	public IgnoredLeafElement noEndCap;
	/**
	 * plus and minus each use the numeric data source handler and are read independently.
	 */
	public NumDataSourceElement plus;
	public NumDataSourceElement minus;
	public DoubleValue value;
	public ShapeProperties shapeProperties;
	public ExtensionListElement extensionList;

	@Override
	public final ElementHandler createChild(final String localName) {
		if ("errDir".equals(localName)) {
			errorDirection = new ErrorDirectionElement();
			return errorDirection;
		}
		if ("errBarType".equals(localName)) {
			errorBarType = new ErrorBarTypeElement();
			return errorBarType;
		}
		if ("errValType".equals(localName)) {
			errorValueType = new ErrorValueTypeElement();
			return errorValueType;
		}
		if ("noEndCap".equals(localName)) {
			noEndCap = new IgnoredLeafElement();
			return noEndCap;
		}
		if ("plus".equals(localName)) {
			plus = new NumDataSourceElement();
			return plus;
		}
		if ("minus".equals(localName)) {
			minus = new NumDataSourceElement();
			return minus;
		}
		// val is read as a DoubleValue here, unlike a series val tag, which takes a numeric data
		// source.
		if ("val".equals(localName)) {
			value = new DoubleValue();
			return value;
		}
		if ("spPr".equals(localName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_ErrBars' sholdn't have child element '" + localName
						+ "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
