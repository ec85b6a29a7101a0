/*
 * Turns an element with both a subscript and a superscript into its parts. sSubSupPr fills
 * subSupPr. e, sub and sup each fill their own MathArgument. Each new handler is stored and
 * returned to the caller. Any other child throws a RuntimeException, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SSubSupElement extends ElementHandler
{
    /**
     * All four fields are null until their child is seen. If a child repeats, the latest handler
     * wins.
     */
    public SSubSupPr subSupPr;
    public MathArgument base;
    public MathArgument sub;
    public MathArgument sup;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("sSubSupPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            subSupPr = new SSubSupPr();
            return subSupPr;
        }
        if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            base = new MathArgument();
            return base;
        }
        // sub and sup are separate tests, so either may come first. Each simply sets its own
        // field.
        if ("sub".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            sub = new MathArgument();
            return sub;
        }
        if ("sup".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            sup = new MathArgument();
            return sup;
        }
        // Also triggered when a known name fails the isNamespace check.
        throw new RuntimeException("Element 'CT_SSubSup' sholdn't have child element '" + name + "'!");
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
