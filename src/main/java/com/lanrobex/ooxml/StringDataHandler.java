/*
 * Reads string data: an optional point count, an extension list, and any number of "pt" children
 * collected as StringPoint objects in document order.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class StringDataHandler extends ElementHandler {
    public IdElement pointCount;
    public List<StringPoint> points = new ArrayList<StringPoint>();
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        if ("ptCount".equals(tagName)) {
            this.pointCount = new IdElement();
            return pointCount;
        }
        // Anything that is neither "pt" nor "extLst" throws here. "extLst" replaces any earlier
        // extension list, and only "pt" falls through to the append below.
        if (!"pt".equals(tagName)) {
            if (!"extLst".equals(tagName)) {
                throw new RuntimeException("Element 'CT_StrData' sholdn't have child element '"+tagName+"'!");
            }

            this.extensions = new ExtensionListElement();
            return extensions;
        }

        StringPoint pt = new StringPoint();
        this.points.add(pt);
        return pt;
    }
}
