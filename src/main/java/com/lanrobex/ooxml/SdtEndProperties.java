/*
 * Collects the rPr children of an sdtEndPr element into runProperties, creating one RunProperties
 * per child in arrival order and returning it; any other child name throws RuntimeException, and
 * there are no attributes to read.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SdtEndProperties extends ElementHandler
{
    // Children. //

    public List<RunProperties> runProperties = new ArrayList<RunProperties>();

    // Constructor.
    public SdtEndProperties()
    {
    }

    @Override
    public final ElementHandler createChild(String localName)
    {
        if ("rPr".equals(localName))
        {
            RunProperties item = new RunProperties();
            runProperties.add(item);
            return item;
        }
        throw new RuntimeException("Element 'CT_SdtEndPr' sholdn't have child element '"
                + localName + "'!");
    }

    @Override
    public final void readAttributes(Attributes atts) throws SAXException
    {
        // No attributes.
    }
}
