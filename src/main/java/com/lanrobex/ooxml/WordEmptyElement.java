/*
 * Stands for elements that take neither children nor attributes: createChild throws
 * RuntimeException for every child name and readAttributes ignores all attributes, so an instance
 * records nothing beyond which parent list holds it.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WordEmptyElement extends ElementHandler
{

    // Constructor.
    public WordEmptyElement()
    {
    }

    @Override
    public final ElementHandler createChild(String localName)
    {
        throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }

}
