/*
 * Collects the children of a stock chart element. "ser" children become LineSeriesHandler objects
 * and "axId" children become IdElement objects, each appended to its list in document order.
 * dLbls, dropLines, hiLowLines, upDownBars and extLst fill single fields that a repeat overwrites.
 * Attributes are ignored, and any other tag throws.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StockChartHandler extends ElementHandler {
    /**
     * Stock series use LineSeriesHandler, so each series accepts exactly the children that handler
     * allows, such as marker or smooth.
     */
    public List<LineSeriesHandler> series = new ArrayList<LineSeriesHandler>();
    public DLblsElement dataLabels;
    public ChartLinesElement dropLines;
    public ChartLinesElement hiLowLines;
    public UpDownBars upDownBars;
    /**
     * Every "axId" child is kept in the order it appears, so the first entry is the first axis id
     * in the element.
     */
    public List<IdElement> axisIds = new ArrayList<IdElement>();
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        if ("ser".equals(tagName)) {
            LineSeriesHandler ls = new LineSeriesHandler();
            this.series.add(ls);
            return ls;
        } else if ("dLbls".equals(tagName)) {
            this.dataLabels = new DLblsElement();
            return dataLabels;
        } else if ("dropLines".equals(tagName)) {
            this.dropLines = new ChartLinesElement();
            return dropLines;
        } else if ("hiLowLines".equals(tagName)) {
            this.hiLowLines = new ChartLinesElement();
            return hiLowLines;
        } else if ("upDownBars".equals(tagName)) {
            this.upDownBars = new UpDownBars();
            return upDownBars;
        } else if ("axId".equals(tagName)) {
            IdElement id = new IdElement();
            this.axisIds.add(id);
            return id;
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        throw new RuntimeException("Element 'CT_StockChart' sholdn't have child element '"+tagName+"'!");
    }
}
