/*
 * Parses a chart value axis. createChild maps each of the twenty-one known child names to a new
 * handler, stores it in the matching field and returns it, so the finished handler exposes the
 * axis as named fields. A repeated child replaces the earlier handler, a child that never appears
 * leaves its field null, and any other name throws a RuntimeException. Attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ValueAxis extends ElementHandler {

	/**
	 * axisId and crossAxis both use IdElement; only the child name, axId or crossAx, decides which
	 * field is set.
	 */
	public IdElement axisId;
	public ScalingElement scaling;
	/**
	 * The delete child is handed to an IgnoredLeafElement rather than to a typed handler.
	 */
	public IgnoredLeafElement delete;
	public AxisPosition axisPosition;
	/**
	 * Major and minor gridlines share ChartLinesElement, and major and minor tick marks share
	 * TickMarkElement; the child name picks the field.
	 */
	public ChartLinesElement majorGridlines;
	public ChartLinesElement minorGridlines;
	public TitleElement title;
	public NumFormatElement numberFormat;
	public TickMarkElement majorTickMark;
	public TickMarkElement minorTickMark;
	public TickLabelPosition tickLabelPosition;
	public ShapeProperties shapeProperties;
	public TextBody textProperties;
	public IdElement crossAxis;
	/**
	 * crosses and crossesAt are stored independently, so if both appear, both are kept.
	 */
	public CrossesElement crosses;
	public DoubleValue crossesAt;
	public CrossBetweenElement crossBetween;
	/**
	 * majorUnit and minorUnit share DoubleUnitElement and differ only in the field that is filled.
	 */
	public DoubleUnitElement majorUnit;
	public DoubleUnitElement minorUnit;
	public DisplayUnitsParser displayUnits;
	public ExtensionListElement extensionList;

	@Override
	public final ElementHandler createChild(final String child) {
		if ("axId".equals(child)) {
			this.axisId = new IdElement();
			return this.axisId;
		} else if ("scaling".equals(child)) {
			this.scaling = new ScalingElement();
			return this.scaling;
		} else if ("delete".equals(child)) {
			this.delete = new IgnoredLeafElement();
			return this.delete;
		} else if ("axPos".equals(child)) {
			this.axisPosition = new AxisPosition();
			return this.axisPosition;
		} else if ("majorGridlines".equals(child)) {
			this.majorGridlines = new ChartLinesElement();
			return this.majorGridlines;
		} else if ("minorGridlines".equals(child)) {
			this.minorGridlines = new ChartLinesElement();
			return this.minorGridlines;
		} else if ("title".equals(child)) {
			this.title = new TitleElement();
			return this.title;
		} else if ("numFmt".equals(child)) {
			this.numberFormat = new NumFormatElement();
			return this.numberFormat;
		} else if ("majorTickMark".equals(child)) {
			this.majorTickMark = new TickMarkElement();
			return this.majorTickMark;
		} else if ("minorTickMark".equals(child)) {
			this.minorTickMark = new TickMarkElement();
			return this.minorTickMark;
		} else if ("tickLblPos".equals(child)) {
			this.tickLabelPosition = new TickLabelPosition();
			return this.tickLabelPosition;
		} else if ("spPr".equals(child)) {
			this.shapeProperties = new ShapeProperties();
			return this.shapeProperties;
		} else if ("txPr".equals(child)) {
			// txPr is parsed by TextBody, so textProperties holds a full text-body handler.
			this.textProperties = new TextBody();
			return this.textProperties;
		} else if ("crossAx".equals(child)) {
			this.crossAxis = new IdElement();
			return this.crossAxis;
		} else if ("crosses".equals(child)) {
			this.crosses = new CrossesElement();
			return this.crosses;
		} else if ("crossesAt".equals(child)) {
			this.crossesAt = new DoubleValue();
			return this.crossesAt;
		} else if ("crossBetween".equals(child)) {
			this.crossBetween = new CrossBetweenElement();
			return this.crossBetween;
		} else if ("majorUnit".equals(child)) {
			this.majorUnit = new DoubleUnitElement();
			return this.majorUnit;
		} else if ("minorUnit".equals(child)) {
			this.minorUnit = new DoubleUnitElement();
			return this.minorUnit;
		} else if ("dispUnits".equals(child)) {
			// dispUnits is the only child parsed by a type named as a parser rather than an
			// element.
			this.displayUnits = new DisplayUnitsParser();
			return this.displayUnits;
		} else if ("extLst".equals(child)) {
			this.extensionList = new ExtensionListElement();
			return this.extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_ValAx' sholdn't have child element '" + child
							+ "'!");
		}
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
	}

}
