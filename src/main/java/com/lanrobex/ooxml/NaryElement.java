/*
 * Turns an n-ary operator element into its parts. The naryPr child goes into naryProps, sub and
 * sup go into their own MathArgument fields, and e becomes the base. Each handler is created when
 * its child appears and returned to the caller. Unknown children throw a RuntimeException, and
 * attributes are ignored.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NaryElement extends ElementHandler
{
    /**
     * Each part is null when its child is absent. For example, an operator with only a base leaves
     * sub and sup null.
     */
    public NaryPr naryProps;
    public MathArgument sub;
    public MathArgument sup;
    public MathArgument base;

    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        // Every child is checked separately, so children may arrive in any order. A repeated child
        // overwrites its field.
        if ("naryPr".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            naryProps = new NaryPr();
            return naryProps;
        }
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
        // Also reached when a known name comes with a namespace that isNamespace rejects.
        throw new RuntimeException("Element 'CT_Nary' sholdn't have child element '" + name + "'!");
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
