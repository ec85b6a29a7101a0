/*
 * Turns a subscript math element into its parts. sSubPr fills subPr, e fills base and sub fills
 * sub. Each handler is created when its child appears, stored and returned. Any other child throws
 * a RuntimeException, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SSubElement extends ElementHandler
{
    /**
     * Null until the matching child arrives. A repeated child keeps only the last handler.
     */
    public SSubPr subPr;
    public MathArgument base;
    public MathArgument sub;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("sSubPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            subPr = new SSubPr();
            return subPr;
        }
        if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            base = new MathArgument();
            return base;
        }
        if ("sub".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            sub = new MathArgument();
            return sub;
        }
        // Stops the parse on any child outside the three names above.
        throw new RuntimeException("Element 'CT_SSub' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Uses a null namespace, so acceptance depends on isNamespace.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }
}
