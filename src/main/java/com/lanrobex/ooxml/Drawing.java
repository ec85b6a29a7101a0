/*
 * Collects the anchor and inline children of a drawing element: createChild creates an
 * AnchorDrawing or InlineDrawing, appends it to the matching list in arrival order and returns it.
 * Any other local name throws RuntimeException, and readAttributes reads nothing.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Drawing extends ElementHandler
{
    // children. //

    public List<AnchorDrawing> anchors = new ArrayList<AnchorDrawing>();

    public List<InlineDrawing> inlines = new ArrayList<InlineDrawing>();

    // constructor. //
    public Drawing()
    {
    }

    @Override
    public final ElementHandler createChild(String localName)
    {
        if ("anchor".equals(localName))
        {
            AnchorDrawing item = new AnchorDrawing();
            anchors.add(item);
            return item;
        }
        if ("inline".equals(localName))
        {
            InlineDrawing item = new InlineDrawing();
            inlines.add(item);
            return item;
        }
        // Also reached for a null localName, since neither equals test matches null.
        throw new RuntimeException("Element 'CT_Drawing' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }

}
