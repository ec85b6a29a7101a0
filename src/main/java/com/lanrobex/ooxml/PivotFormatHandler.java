/*
 * Holds the formatting children of one pivot format entry: an index, shape and text properties, a
 * marker, a single data label and an extension list. createChild creates the handler for the
 * matching tag, stores it in its field and returns it. A repeated tag replaces the earlier
 * handler, and any other tag throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PivotFormatHandler extends ElementHandler {
    public IdElement index;
    public ShapeProperties shapeProperties;
    public TextBody textProperties;
    public MarkerHandler marker;
    /**
     * This is a single DLblElement, not the DLblsElement used by the series handlers, and only the
     * last "dLbl" child is kept.
     */
    public DLblElement dataLabel;
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        if ("idx".equals(tagName)) {
            this.index = new IdElement();
            return index;
        } else if ("spPr".equals(tagName)) {
            this.shapeProperties = new ShapeProperties();
            return shapeProperties;
        } else if ("txPr".equals(tagName)) {
            this.textProperties = new TextBody();
            return textProperties;
        } else if ("marker".equals(tagName)) {
            this.marker = new MarkerHandler();
            return marker;
        } else if ("dLbl".equals(tagName)) {
            this.dataLabel = new DLblElement();
            return dataLabel;
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        throw new RuntimeException("Element 'CT_PivotFmt' sholdn't have child element '"+tagName+"'!");
    }
}
