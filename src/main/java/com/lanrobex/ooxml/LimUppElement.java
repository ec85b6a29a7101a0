/*
 * Turns an upper-limit math element into a small object tree. createChild maps each child to a
 * field: limUppPr, e (the base) and lim each get a new handler, which is stored and returned. Any
 * other name, or a namespace that fails isNamespace, throws a RuntimeException. The SAX attributes
 * are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LimUppElement extends ElementHandler
{
    /**
     * Each of these fields is null until its child arrives. A repeated child keeps only the last
     * handler created.
     */
    public LimUppPr limUppPr;
    public MathArgument base;
    public MathArgument lim;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("limUppPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            limUppPr = new LimUppPr();
            return limUppPr;
        }
        if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            base = new MathArgument();
            return base;
        }
        if ("lim".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            lim = new MathArgument();
            return lim;
        }
        throw new RuntimeException("Element 'CT_LimUpp' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Uses a null namespace for names without one, so the outcome depends on isNamespace.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }
}
