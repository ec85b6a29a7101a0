/*
 * Holds the four possible children of a form check box, each in a single field: createChild
 * creates the object for size, sizeAuto, default or checked, stores it and returns it. A repeated
 * child therefore replaces the earlier object. Other names throw RuntimeException, and there are
 * no attributes.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FormCheckBox extends ElementHandler
{
    // Children. //

    public HalfPointSize size;

    public OnOffProperty sizeAuto;

    public OnOffProperty defaultValue;

    public OnOffProperty checked;

    // Constructor.
    public FormCheckBox()
    {
    }

    @Override
    public final ElementHandler createChild(String localName)
    {
        if ("size".equals(localName))
        {
            size = new HalfPointSize();
            return size;
        }
        if ("sizeAuto".equals(localName))
        {
            sizeAuto = new OnOffProperty();
            return sizeAuto;
        }
        // The default child goes into defaultValue because default is a Java keyword and cannot be
        // a field name.
        if ("default".equals(localName))
        {
            defaultValue = new OnOffProperty();
            return defaultValue;
        }
        if ("checked".equals(localName))
        {
            checked = new OnOffProperty();
            return checked;
        }
        throw new RuntimeException("Element 'CT_FFCheckBox' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }
}
