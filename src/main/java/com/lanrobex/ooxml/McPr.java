/*
 * Holds the properties of a single column entry. It accepts a count child (an McCount) and an mcJc
 * child (an McJc), storing each in its own field and returning it. Any other child throws a
 * RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class McPr extends ElementHandler
{
    /**
     * Both fields stay null if their child is missing. A repeated child keeps the last handler.
     */
    public McCount count;
    public McJc justification;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("count".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            count = new McCount();
            return count;
        }
        if ("mcJc".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            justification = new McJc();
            return justification;
        }
        throw new RuntimeException("Element 'CT_MCPr' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Passes a null namespace, so matching depends on isNamespace.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }    
}
