/*
 * Holds the parts of a form text input in four single fields: createChild creates the object for
 * type, default, maxLength or format, stores it and returns it, so a later duplicate replaces the
 * earlier object. Unknown names throw RuntimeException, and readAttributes reads nothing.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FormTextInput extends ElementHandler
{
    // Children. //

    public FormTextType type;

    public StringValueElement defaultValue;

    public ValueProperty maxLength;

    public StringValueElement format;

    // Constructor.
    public FormTextInput()
    {
    }

    @Override
    public final ElementHandler createChild(String localName)
    {
        if ("type".equals(localName))
        {
            type = new FormTextType();
            return type;
        }
        // Stored as defaultValue because default is a reserved word in Java.
        if ("default".equals(localName))
        {
            defaultValue = new StringValueElement();
            return defaultValue;
        }
        if ("maxLength".equals(localName))
        {
            maxLength = new ValueProperty();
            return maxLength;
        }
        if ("format".equals(localName))
        {
            format = new StringValueElement();
            return format;
        }
        throw new RuntimeException("Element 'CT_FFTextInput' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }
}
