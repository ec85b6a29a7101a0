/*
 * Keeps the symbol, size, shape properties and extension list children of a marker element, one
 * field each. createChild fills the field for the matched tag and returns the new handler, and any
 * other tag throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MarkerHandler extends ElementHandler {
    public MarkerSymbol symbol;
    public MarkerSize size;
    public ShapeProperties shapeProperties;
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        // A repeated tag replaces the earlier handler, so only the last occurrence of each child
        // is kept.
        if ("symbol".equals(tagName)) {
            this.symbol = new MarkerSymbol();
            return symbol;
        } else if ("size".equals(tagName)) {
            this.size = new MarkerSize();
            return size;
        } else if ("spPr".equals(tagName)) {
            this.shapeProperties = new ShapeProperties();
            return shapeProperties;
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        throw new RuntimeException("Element 'CT_Marker' sholdn't have child element '"+tagName+"'!");
    }
}
