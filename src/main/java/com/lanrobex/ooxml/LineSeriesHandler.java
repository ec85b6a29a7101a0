/*
 * Builds one line series from its child elements. createChild matches each child tag name against
 * a fixed set, stores a new handler for it in the matching field, and returns that handler so the
 * child's content is read into it. Single-valued children overwrite their field if the tag
 * repeats, while "dPt" and "trendline" children accumulate in lists in document order. Fields stay
 * null for children that never appear, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LineSeriesHandler extends ElementHandler {
    public IdElement index;
    public IdElement order;
    public SeriesTextHandler text;
    public ShapeProperties shapeProperties;
    public MarkerHandler marker;
    public List<DPtElement> dataPoints = new ArrayList<DPtElement>();
    public DLblsElement dataLabels;
    public List<TrendlineElement> trendlines = new ArrayList<TrendlineElement>();
    /**
     * Holds only the last "errBars" child, because a repeated tag replaces the earlier handler
     * here rather than adding to a list.
     */
    public ErrorBarsParser errorBars;
    public AxisDataSourceParser categories;
    public NumDataSourceElement values;
    public IgnoredLeafElement smooth;
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        // Tag names are compared exactly and case-sensitively. A prefixed name such as "c:idx"
        // does not match "idx", and a null name matches nothing, so both end in the exception
        // below.
        if ("idx".equals(tagName)) {
            this.index = new IdElement();
            return index;
        }
        if ("order".equals(tagName)) {
            this.order = new IdElement();
            return order;
        }
        if ("tx".equals(tagName)) {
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
            this.errorBars = new ErrorBarsParser();
            return errorBars;
        } else if ("cat".equals(tagName)) {
            this.categories = new AxisDataSourceParser();
            return categories;
        } else if ("val".equals(tagName)) {
            this.values = new NumDataSourceElement();
            return values;
        } else if ("smooth".equals(tagName)) {
            this.smooth = new IgnoredLeafElement();
            return smooth;
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        // Any tag not matched above fails with an unchecked RuntimeException rather than a
        // SAXException, so callers that only catch SAXException will not see it.
        throw new RuntimeException("Element 'CT_LineSer' sholdn't have child element '"+tagName+"'!");
    }
}
