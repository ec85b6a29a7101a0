/*
 * Gathers the pivotFmt children of a pivot formats element into a list, one PivotFormatHandler
 * each, in document order.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PivotFormatsHandler extends ElementHandler {
    public List<PivotFormatHandler> pivotFormats = new ArrayList<PivotFormatHandler>();

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        // Only "pivotFmt" is accepted. Any other tag, or a null name, throws before anything is
        // added.
        if (!"pivotFmt".equals(tagName)) {
            throw new RuntimeException("Element 'CT_PivotFmts' sholdn't have child element '"+tagName+"'!");
        }
        PivotFormatHandler pf = new PivotFormatHandler();
        this.pivotFormats.add(pf);
        return pf;
    }
}
