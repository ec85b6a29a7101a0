/*
 * Turns a superscript math element into its parts. sSupPr fills supPr, e fills base and sup fills
 * sup. Each handler is created on demand, stored and returned. Any other child throws a
 * RuntimeException, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SSupElement extends ElementHandler
{
    /**
     * Null until the matching child appears. A second occurrence overwrites the first.
     */
    public SSupPr supPr;
    public MathArgument base;
    public MathArgument sup;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("sSupPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            supPr = new SSupPr();
            return supPr;
        }
        if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            base = new MathArgument();
            return base;
        }
        if ("sup".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            sup = new MathArgument();
            return sup;
        }
        // Ends the parse on any child other than sSupPr, e or sup.
        throw new RuntimeException("Element 'CT_SSup' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Forwards with a null namespace.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }
}
