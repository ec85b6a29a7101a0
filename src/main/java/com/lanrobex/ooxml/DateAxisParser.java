/*
 * Handles a CT_DateAx element, the settings of one date axis. It accepts many of the category axis
 * handler's children, such as axId, scaling, gridlines, title, tick marks, crossAx and crosses. It
 * also accepts the time-unit children baseTimeUnit, majorUnit, majorTimeUnit, minorUnit and
 * minorTimeUnit. Each recognised tag gets a new handler stored in its field, and a repeated tag
 * replaces the earlier one. Unknown tags throw a RuntimeException, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class DateAxisParser extends ElementHandler {
	public IdElement axisId;

	public ScalingElement scaling;

	public IgnoredLeafElement delete;

	public AxisPosition axisPosition;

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

	public CrossesElement crosses;

	/**
	 * crossesAt is read as a DoubleValue, the same handler the category axis uses.
	 */
	public DoubleValue crossesAt;

	public IgnoredLeafElement auto;

	/**
	 * Unlike the category axis handler, this one has no lblAlgn, tickLblSkip, tickMarkSkip or
	 * noMultiLvlLbl child, so those tags throw here.
	 */
	public LabelOffsetElement labelOffset;

	/**
	 * baseTimeUnit, majorTimeUnit and minorTimeUnit share TimeUnitElement, while majorUnit and
	 * minorUnit share DoubleUnitElement. Each tag fills only its own field.
	 */
	public TimeUnitElement baseTimeUnit;

	/**
	 * A unit size and its time unit are separate fields, so majorUnit can be present without
	 * majorTimeUnit and the other way round.
	 */
	public DoubleUnitElement majorUnit;
	public TimeUnitElement majorTimeUnit;
	public DoubleUnitElement minorUnit;
	public TimeUnitElement minorTimeUnit;
	public ExtensionListElement extensionList;

	/**
	 * The tag checks run in a fixed order, but each one compares the whole name, so the order has
	 * no effect on which branch is taken.
	 */
	@Override
	public final ElementHandler createChild(final String localName) {
		if ("axId".equals(localName)) {
			axisId = new IdElement();
			return axisId;
		}

		if ("scaling".equals(localName)) {
			scaling = new ScalingElement();
			return scaling;
		}
		if ("delete".equals(localName)) {
			delete = new IgnoredLeafElement();
			return delete;
		}
		if ("axPos".equals(localName)) {
			axisPosition = new AxisPosition();
			return axisPosition;
		}
		if ("majorGridlines".equals(localName)) {
			majorGridlines = new ChartLinesElement();
			return majorGridlines;
		}
		if ("minorGridlines".equals(localName)) {
			minorGridlines = new ChartLinesElement();
			return minorGridlines;
		}
		if ("title".equals(localName)) {
			title = new TitleElement();
			return title;
		}
		if ("numFmt".equals(localName)) {
			numberFormat = new NumFormatElement();
			return numberFormat;
		}
		if ("majorTickMark".equals(localName)) {
			majorTickMark = new TickMarkElement();
			return majorTickMark;
		}
		if ("minorTickMark".equals(localName)) {
			minorTickMark = new TickMarkElement();
			return minorTickMark;
		}
		if ("tickLblPos".equals(localName)) {
			tickLabelPosition = new TickLabelPosition();
			return tickLabelPosition;
		}
		if ("spPr".equals(localName)) {
			shapeProperties = new ShapeProperties();
			return shapeProperties;
		}
		if ("txPr".equals(localName)) {
			textProperties = new TextBody();
			return textProperties;
		}
		if ("crossAx".equals(localName)) {
			crossAxis = new IdElement();
			return crossAxis;
		}
		if ("crosses".equals(localName)) {
			crosses = new CrossesElement();
			return crosses;
		}
		if ("crossesAt".equals(localName)) {
			crossesAt = new DoubleValue();
			return crossesAt;
		}
		if ("auto".equals(localName)) {
			auto = new IgnoredLeafElement();
			return auto;
		}
		if ("lblOffset".equals(localName)) {
			labelOffset = new LabelOffsetElement();
			return labelOffset;
		}
		if ("baseTimeUnit".equals(localName)) {
			baseTimeUnit = new TimeUnitElement();
			return baseTimeUnit;
		}
		if ("majorUnit".equals(localName)) {
			majorUnit = new DoubleUnitElement();
			return majorUnit;
		}
		if ("majorTimeUnit".equals(localName)) {
			majorTimeUnit = new TimeUnitElement();
			return majorTimeUnit;
		}
		if ("minorUnit".equals(localName)) {
			minorUnit = new DoubleUnitElement();
			return minorUnit;
		}
		if ("minorTimeUnit".equals(localName)) {
			minorTimeUnit = new TimeUnitElement();
			return minorTimeUnit;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}

		throw new RuntimeException(
				"Element 'CT_DateAx' sholdn't have child element '" + localName
						+ "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
