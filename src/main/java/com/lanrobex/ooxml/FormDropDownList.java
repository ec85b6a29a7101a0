/*
 * Gathers a form drop-down list: result and default are single ValueProperty fields that a
 * repeated child overwrites, while each listEntry is appended to listEntries as a
 * StringValueElement. createChild returns the stored object and throws RuntimeException for
 * unknown names; readAttributes reads nothing.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class FormDropDownList extends ElementHandler
{
    // Children. //

    public ValueProperty result;

    public ValueProperty defaultValue;

    /**
     * Entries keep document order, so index i here is the i-th listEntry child that was read.
     */
    public List<StringValueElement> listEntries = new ArrayList<StringValueElement>();

    // Constructor.
    public FormDropDownList()
    {
    }

    @Override
    public final ElementHandler createChild(String localName)
    {
        if ("result".equals(localName))
        {
            result = new ValueProperty();
            return result;
        }
        if ("default".equals(localName))
        {
            defaultValue = new ValueProperty();
            return defaultValue;
        }
        if ("listEntry".equals(localName))
        {
            StringValueElement item = new StringValueElement();
            listEntries.add(item);
            return item;
        }
        throw new RuntimeException("Element 'CT_FFDDList' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }
}
