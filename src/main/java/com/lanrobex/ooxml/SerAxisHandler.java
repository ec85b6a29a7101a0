/*
 * Builds one series axis from its child elements. createChild tests the tag against each
 * recognized name in turn, creates the matching handler, stores it in its field and returns it so
 * the child's content is read into it. Every child here is single-valued, so a repeated tag
 * replaces the earlier handler, and fields for absent children stay null. Attributes are ignored,
 * and an unrecognized tag throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SerAxisHandler extends ElementHandler {
    /**
     * axisId and crossAxisId share the IdElement type. crossAxisId is filled from the "crossAx"
     * tag, not "crossAxId".
     */
    public IdElement axisId;
    public ScalingElement scaling;
    public IgnoredLeafElement deleted;
    public AxisPosition axisPosition;
    /**
     * Major and minor gridlines use the same ChartLinesElement type and differ only in which tag
     * fills them. The same holds for the two tick mark fields and the two skip fields below.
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
    public IdElement crossAxisId;
    /**
     * crosses and crossesAt are filled from separate tags, and both can be set at once, since
     * nothing here makes them exclusive.
     */
    public CrossesElement crosses;
    public DoubleValue crossesAt;
    public SkipValue tickLabelSkip;
    public SkipValue tickMarkSkip;
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        // Each test returns on a match, so the order of the checks does not change the result, and
        // a new tag can be added anywhere before the final throw.
        if ("axId".equals(tagName)) {
            this.axisId = new IdElement();
            return axisId;
        }
        if ("scaling".equals(tagName)) {
            this.scaling = new ScalingElement();
            return scaling;
        }
        if ("delete".equals(tagName)) {
            this.deleted = new IgnoredLeafElement();
            return deleted;
        }
        if ("axPos".equals(tagName)) {
            this.axisPosition = new AxisPosition();
            return axisPosition;
        }
        if ("majorGridlines".equals(tagName)) {
            this.majorGridlines = new ChartLinesElement();
            return majorGridlines;
        }
        if ("minorGridlines".equals(tagName)) {
            this.minorGridlines = new ChartLinesElement();
            return minorGridlines;
        }
        if ("title".equals(tagName)) {
            this.title = new TitleElement();
            return title;
        }
        if ("numFmt".equals(tagName)) {
            this.numberFormat = new NumFormatElement();
            return numberFormat;
        }
        if ("majorTickMark".equals(tagName)) {
            this.majorTickMark = new TickMarkElement();
            return majorTickMark;
        }
        if ("minorTickMark".equals(tagName)) {
            this.minorTickMark = new TickMarkElement();
            return minorTickMark;
        }
        if ("tickLblPos".equals(tagName)) {
            this.tickLabelPosition = new TickLabelPosition();
            return tickLabelPosition;
        }
        if ("spPr".equals(tagName)) {
            this.shapeProperties = new ShapeProperties();
            return shapeProperties;
        }
        if ("txPr".equals(tagName)) {
            this.textProperties = new TextBody();
            return textProperties;
        }
        if ("crossAx".equals(tagName)) {
            this.crossAxisId = new IdElement();
            return crossAxisId;
        }
        if ("crosses".equals(tagName)) {
            this.crosses = new CrossesElement();
            return crosses;
        }
        if ("crossesAt".equals(tagName)) {
            this.crossesAt = new DoubleValue();
            return crossesAt;
        }
        if ("tickLblSkip".equals(tagName)) {
            this.tickLabelSkip = new SkipValue();
            return tickLabelSkip;
        }
        if ("tickMarkSkip".equals(tagName)) {
            this.tickMarkSkip = new SkipValue();
            return tickMarkSkip;
        }
        if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        throw new RuntimeException("Element 'CT_SerAx' sholdn't have child element '"+tagName+"'!");
    }
}
