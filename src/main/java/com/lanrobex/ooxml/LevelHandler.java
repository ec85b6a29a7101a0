/*
 * Collects the point children of a single level element into a list. It reads no attributes and
 * rejects any other child tag.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LevelHandler extends ElementHandler {
    public List<StringPoint> points = new ArrayList<StringPoint>();

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        // Only "pt" is allowed. Each one gets a fresh StringPoint appended, so points keep
        // document order and repeated points are all kept.
        if (!"pt".equals(tagName)) {
            throw new RuntimeException("Element 'CT_Lvl' sholdn't have child element '"+tagName+"'!");
        }
        StringPoint pt = new StringPoint();
        points.add(pt);
        return pt;
    }
}
