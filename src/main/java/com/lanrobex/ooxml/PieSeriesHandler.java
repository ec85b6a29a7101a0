/*
 * Builds one pie series from its child elements. createChild maps each recognized tag to a new
 * handler, stores it and returns it so the child's content is read into it. "dPt" children
 * accumulate in dataPoints in order, and every other recognized tag fills a single field, so a
 * repeated tag keeps only its last occurrence. There is no marker, trendline or error-bar child
 * here, and those tags throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PieSeriesHandler extends ElementHandler {
    public IdElement index;
    public IdElement order;
    public SeriesTextHandler text;
    public ShapeProperties shapeProperties;
    /**
     * The explosion value uses IdElement, the same holder type used for idx and order.
     */
    public IdElement explosion;
    public DLblsElement dataLabels;
    public AxisDataSourceParser categories;
    public NumDataSourceElement values;
    public List<DPtElement> dataPoints = new ArrayList<DPtElement>();
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        if ("idx".equals(tagName)) {
            this.index = new IdElement();
            return index;
        } else if ("order".equals(tagName)) {
            this.order = new IdElement();
            return order;
        } else if ("tx".equals(tagName)) {
            this.text = new SeriesTextHandler();
            return text;
        } else if ("spPr".equals(tagName)) {
            this.shapeProperties = new ShapeProperties();
            return shapeProperties;
        } else if ("explosion".equals(tagName)) {
            this.explosion= new IdElement();
            return explosion;
        } else if ("dPt".equals(tagName)) {
            DPtElement dp = new DPtElement();
            this.dataPoints.add(dp);
            return dp;
        } else if ("dLbls".equals(tagName)) {
            this.dataLabels = new DLblsElement();
            return dataLabels;
        } else if ("cat".equals(tagName)) {
            this.categories = new AxisDataSourceParser();
            return categories;
        } else if ("val".equals(tagName)) {
            this.values = new NumDataSourceElement();
            return values;
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        throw new RuntimeException("Element 'CT_PieSer' sholdn't have child element '"+tagName+"'!");
    }
}
