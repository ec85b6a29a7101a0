/*
 * Holds the three parts of a run-level structured document tag, sdtPr, sdtEndPr and sdtContent,
 * each in its own field. createChild creates the matching handler, stores it and returns it, so a
 * repeated part replaces the earlier object. Other names throw RuntimeException, and there are no
 * attributes.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtRun extends ElementHandler
{
    // Children. //

    public SdtProperties sdtProperties;

    public SdtEndProperties sdtEndProperties;

    public SdtContentRunHandler sdtContent;

    // Constructor.
    public SdtRun()
    {
    }

    @Override
    public final ElementHandler createChild(String localName)
    {
        if ("sdtPr".equals(localName))
        {
            // The properties children are then handled by SdtProperties.createChild.
            sdtProperties = new SdtProperties();
            return sdtProperties;
        }
        if ("sdtEndPr".equals(localName))
        {
            sdtEndProperties = new SdtEndProperties();
            return sdtEndProperties;
        }
        if ("sdtContent".equals(localName))
        {
            sdtContent = new SdtContentRunHandler();
            return sdtContent;
        }
        throw new RuntimeException("Element 'CT_SdtRun' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }
}
