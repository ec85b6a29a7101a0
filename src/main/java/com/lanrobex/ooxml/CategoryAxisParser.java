/*
 * Handles a CT_CatAx element, the settings of one category axis. createChild compares the local
 * name against each known child tag in turn, creates the matching handler, stores it in its field
 * and returns it so the child's content is read into it. Every child here is single-valued, so a
 * repeated tag replaces the earlier handler and only the last one stays reachable. Any name not
 * listed stops parsing with a RuntimeException, and the axis element's own attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class CategoryAxisParser extends ElementHandler {
	public IdElement axisId;
	public ScalingElement scaling;
	public IgnoredLeafElement delete;
	public AxisPosition axisPosition;
	public ChartLinesElement majorGridlines;
	public ChartLinesElement minorGridlines;
	public TitleElement title;
	public NumFormatElement numberFormat;
	/**
	 * Major and minor tick marks share TickMarkElement, and each tag fills only its own field.
	 */
	public TickMarkElement majorTickMark;
	public TickMarkElement minorTickMark;
	public TickLabelPosition tickLabelPosition;
	public ShapeProperties shapeProperties;
	public TextBody textProperties;
	/**
	 * crossAxis is read with the same IdElement handler as axisId and as the axId lists in the
	 * chart-type handlers.
	 */
	public IdElement crossAxis;
	/**
	 * crosses and crossesAt are separate fields, so if both tags appear, both handlers are kept.
	 */
	public CrossesElement crosses;
	public DoubleValue crossesAt;
	/**
	 * The auto, delete and noMultiLvlLbl flags use IgnoredLeafElement handlers, and a null field
	 * means the tag was absent.
	 */
	public IgnoredLeafElement auto;
	public LabelAlignmentElement labelAlignment;
	public LabelOffsetElement labelOffset;
	/**
	 * Tick label skip and tick mark skip share the SkipValue handler but are kept in separate
	 * fields.
	 */
	public SkipValue tickLabelSkip;
	public SkipValue tickMarkSkip;
	public IgnoredLeafElement noMultiLevelLabels;
	public ExtensionListElement extensionList;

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

		if ("lblAlgn".equals(localName)) {
			labelAlignment = new LabelAlignmentElement();
			return labelAlignment;
		}

		if ("lblOffset".equals(localName)) {
			labelOffset = new LabelOffsetElement();
			return labelOffset;
		}
		if ("tickLblSkip".equals(localName)) {
			tickLabelSkip = new SkipValue();
			return tickLabelSkip;
		}
		if ("tickMarkSkip".equals(localName)) {
			tickMarkSkip = new SkipValue();
			return tickMarkSkip;
		}
		if ("noMultiLvlLbl".equals(localName)) {
			noMultiLevelLabels = new IgnoredLeafElement();
			return noMultiLevelLabels;
		}
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionListElement();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_CatAx' sholdn't have child element '" + localName
						+ "'!");
	}

	@Override
	public final void readAttributes(final Attributes atts) throws SAXException {
		// No attributes
	}

}
