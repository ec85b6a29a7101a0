/*
 * Handles one column entry. The only accepted child is an mcPr in the math namespace, stored in
 * mcProps. Anything else throws a RuntimeException, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class McElement extends ElementHandler
{
    public McPr mcProps;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        // A second mcPr would replace the first handler.
        if ("mcPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            mcProps = new McPr();
            return mcProps;
        }
        throw new RuntimeException("Element 'CT_MC' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }
}
