/*
 * Reads a trendline definition from its children: name, shape properties, type, order, period,
 * forward and backward projection, intercept, two display flags, a label and an extension list.
 * Each child fills its own field when it starts, and a repeat replaces the earlier handler.
 * Attributes are ignored, and other names throw.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TrendlineElement extends ElementHandler {
	public StringElement name;
	public ShapeProperties shapeProperties;
	public TrendlineTypeElement trendlineType;
	public OrderElement order;
	public PeriodElement period;
	public DoubleValue forward;
	public DoubleValue backward;
	public DoubleValue intercept;
	public IgnoredLeafElement dispRSquared;
	public IgnoredLeafElement dispEquation;
	public TrendlineLblElement trendlineLabel;
	public ExtensionListElement extensionList;

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public final ElementHandler createChild(String name) {
		// Inside createChild the parameter name shadows the field of the same name. The assignment
		// therefore needs this.name. Without the qualifier it would reassign the parameter,
		// leaving the field null while still returning the handler.
		if ("name".equals(name)) {
			return this.name = new StringElement();
		}
		if ("spPr".equals(name)) {
			return this.shapeProperties = new ShapeProperties();
		}
		if ("trendlineType".equals(name)) {
			return this.trendlineType = new TrendlineTypeElement();
		}
		if ("order".equals(name)) {
			return this.order = new OrderElement();
		}
		if ("period".equals(name)) {
			return this.period = new PeriodElement();
		}
		// The forward, backward and intercept children all use DoubleValue and are separated only
		// by the field each fills.
		if ("forward".equals(name)) {
			return this.forward = new DoubleValue();
		}
		if ("backward".equals(name)) {
			return this.backward = new DoubleValue();
		}
		if ("intercept".equals(name)) {
			return this.intercept = new DoubleValue();
		}
		// Element names are abbreviated, dispRSqr and dispEq, while the fields use longer names. A
		// match must use the element spelling exactly.
		if ("dispRSqr".equals(name)) {
			return this.dispRSquared = new IgnoredLeafElement();
		}
		if ("dispEq".equals(name)) {
			return this.dispEquation = new IgnoredLeafElement();
		}
		if ("trendlineLbl".equals(name)) {
			return this.trendlineLabel = new TrendlineLblElement();
		}
		if ("extLst".equals(name)) {
			return this.extensionList = new ExtensionListElement();
		}
		throw new RuntimeException("Element 'CT_Trendline' sholdn't have child element '"+ name + "'!");
	}
}
