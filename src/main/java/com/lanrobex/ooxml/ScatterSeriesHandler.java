/*
 * Builds one scatter series from its child elements. Each recognized tag gets a new handler that
 * is stored and returned so the child's content is read into it. "dPt", "trendline" and "errBars"
 * children accumulate in lists in document order, while every other recognized tag fills a single
 * field, and a repeat keeps only the last one. Attributes are ignored, and unknown tags throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ScatterSeriesHandler extends ElementHandler {
    public IdElement index;
    public IdElement order;
    public SeriesTextHandler text;
    public ShapeProperties shapeProperties;
    public MarkerHandler marker;
    public List<DPtElement> dataPoints = new ArrayList<DPtElement>();
    public DLblsElement dataLabels;
    public List<TrendlineElement> trendlines = new ArrayList<TrendlineElement>();
    /**
     * This is a list, unlike the single errorBars field of LineSeriesHandler, so several "errBars"
     * children are all kept.
     */
    public List<ErrorBarsParser> errorBars = new ArrayList<ErrorBarsParser>();
    /**
     * These are filled from "xVal" and "yVal" rather than "cat" and "val". The x values use the
     * same AxisDataSourceParser type as category data, and the y values use NumDataSourceElement.
     */
    public AxisDataSourceParser xValues;
    public NumDataSourceElement yValues;
    public IgnoredLeafElement smooth;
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
        } else if ("marker".equals(tagName)) {
            this.marker = new MarkerHandler();
            return marker;
        } else if ("dPt".equals(tagName)) {
            DPtElement dp = new DPtElement();
            this.dataPoints.add(dp);
            return dp;
        } else if ("dLbls".equals(tagName)) {
            this.dataLabels = new DLblsElement();
            return dataLabels;
        } else if ("trendline".equals(tagName)) {
            TrendlineElement tl = new TrendlineElement();
            this.trendlines.add(tl);
            return tl;
        } else if ("errBars".equals(tagName)) {
            ErrorBarsParser eb = new ErrorBarsParser();
            this.errorBars.add(eb);
            return eb;
        } else if ("xVal".equals(tagName)) {
            this.xValues = new AxisDataSourceParser();
            return xValues;
        } else if ("yVal".equals(tagName)) {
            this.yValues = new NumDataSourceElement();
            return yValues;
        } else if ("smooth".equals(tagName)) {
            this.smooth = new IgnoredLeafElement();
            return smooth;
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        // Any other name, including "cat" or "val" from the line series layout, fails with an
        // unchecked RuntimeException.
        throw new RuntimeException("Element 'CT_ScatterSer' sholdn't have child element '"+tagName+"'!");
    }
}
