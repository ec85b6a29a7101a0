/*
 * Turns a lower-limit math element into a small object tree. createChild looks at each child's
 * local name and namespace. For limLowPr, e or lim in the math namespace, it creates a new
 * handler, stores it in the matching field and returns it to the caller. Any other child throws a
 * RuntimeException. The SAX attributes of this element are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class LimLowElement extends ElementHandler
{
    /**
     * These three fields stay null until the matching child is seen. If a child repeats, the later
     * handler replaces the earlier one.
     */
    public LimLowPr limLowPr;
    public MathArgument base;
    public MathArgument lim;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("limLowPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            limLowPr = new LimLowPr();
            return limLowPr;
        }
        if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            base = new MathArgument();
            return base;
        }
        if ("lim".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            lim = new MathArgument();
            return lim;
        }
        // Reached for unknown names and for known names whose namespace fails the isNamespace
        // check.
        throw new RuntimeException("Element 'CT_LimLow' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Passes a null namespace, so whether a child is accepted depends on how isNamespace
        // treats null.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }
}
