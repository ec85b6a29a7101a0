/*
 * Turns a pre-script math element into its parts. The sPrePr child fills prePr, sub and sup fill
 * their own arguments, and e fills the base. Each new handler is stored and returned. Any other
 * child throws a RuntimeException, and attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PreElement extends ElementHandler
{
    /**
     * The properties child is named sPrePr in the markup, not prePr. Each field stays null until
     * its child is seen.
     */
    public PrePr prePr;
    public MathArgument sub;
    public MathArgument sup;
    public MathArgument base;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("sPrePr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            prePr = new PrePr();
            return prePr;
        }
        // sub, sup and e are matched independently, so their order in the document does not
        // matter. A repeat overwrites the field.
        if ("sub".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            sub = new MathArgument();
            return sub;
        }
        if ("sup".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            sup = new MathArgument();
            return sup;
        }
        if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            base = new MathArgument();
            return base;
        }
        throw new RuntimeException("Element 'CT_SPre' sholdn't have child element '" + name + "'!");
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
