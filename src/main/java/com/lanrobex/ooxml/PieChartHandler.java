/*
 * Collects the children of a pie chart element. Each "ser" child becomes a PieSeriesHandler
 * appended to series in document order, while varyColors, dLbls, firstSliceAng and extLst each
 * fill one field that a repeated tag overwrites. Attributes are ignored, and any other child tag
 * throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PieChartHandler extends ElementHandler {
    public IgnoredLeafElement varyColors;
    public List<PieSeriesHandler> series = new ArrayList<PieSeriesHandler>();
    public DLblsElement dataLabels;
    public FirstSliceAngle firstSliceAngle;
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        if ("varyColors".equals(tagName)) {
            this.varyColors = new IgnoredLeafElement();
            return varyColors;
        } else if ("ser".equals(tagName)) {
            PieSeriesHandler ps = new PieSeriesHandler();
            this.series.add(ps);
            return ps;
        } else if ("dLbls".equals(tagName)) {
            this.dataLabels = new DLblsElement();
            return dataLabels;
        } else if ("firstSliceAng".equals(tagName)) {
            this.firstSliceAngle = new FirstSliceAngle();
            return firstSliceAngle;
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        throw new RuntimeException("Element 'CT_PieChart' sholdn't have child element '"+tagName+"'!");
    }
}
