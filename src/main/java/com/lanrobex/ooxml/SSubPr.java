/*
 * Holds the properties of a subscript element. It accepts only ctrlPr from the math namespace and
 * stores it in controlPr. Any other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SSubPr extends ElementHandler
{
    public ControlPr controlPr;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        // A second ctrlPr overwrites the first stored handler.
        if ("ctrlPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            controlPr = new ControlPr();
            return controlPr;
        }
        throw new RuntimeException("Element 'CT_SSubPr' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Passes a null namespace to the two-argument form.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }    
}
