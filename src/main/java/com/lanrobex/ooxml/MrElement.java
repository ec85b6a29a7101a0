/*
 * Represents one row as an ordered list of arguments. Each e child in the math namespace becomes a
 * new MathArgument, appended to args and returned. Any other child throws a RuntimeException, and
 * attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class MrElement extends ElementHandler
{
    /**
     * Never null. It holds one entry per e child, in document order, and is empty if there are
     * none.
     */
    public List<MathArgument> args = new ArrayList<MathArgument>();
    
    @Override
    public final ElementHandler createChild(String namespace, String name)
    {
        if ("e".equals(name) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
            MathArgument arg = new MathArgument();
            args.add(arg);
            return arg;
        }
        throw new RuntimeException("Element 'CT_MR' sholdn't have child element '" + name + "'!");
    }

    @Override
    public final ElementHandler createChild(String name)
    {
        // Uses a null namespace, leaving acceptance to isNamespace.
        return createChild(null, name);
    }

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException
    {
    }
}
