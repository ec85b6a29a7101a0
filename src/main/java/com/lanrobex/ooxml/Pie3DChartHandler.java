/*
 * Collects the children of a 3D pie chart element. Every "ser" child becomes a PieSeriesHandler
 * appended to series, while varyColors, dLbls and extLst each fill one field that a repeat
 * overwrites. Unknown tags throw a RuntimeException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Pie3DChartHandler extends ElementHandler {
    public IgnoredLeafElement varyColors;
    /**
     * Series stay in document order, and the list is empty rather than null when no series appear.
     */
    public List<PieSeriesHandler> series = new ArrayList<PieSeriesHandler>();
    public DLblsElement dataLabels;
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
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        throw new RuntimeException("Element 'CT_Pie3DChart' sholdn't have child element '"+tagName+"'!");
    }
}
