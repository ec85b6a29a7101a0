/*
 * Handles a line-break element that has no attributes and one accepted child, rPr, which is stored
 * as CharacterProperties and returned; any other child throws a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LineBreak extends ElementHandler
{
    @Override
    public final void readAttributes(final Attributes attributes) throws SAXException
    {

    }

    @Override
    public final ElementHandler createChild(final String name)
    {
        if ("rPr".equals(name))
        {
            CharacterProperties handler = new CharacterProperties();
            this.characterProperties = handler;
            return handler;
        }

        throw new RuntimeException("Element 'CT_TextLineBreak' sholdn't have child element '" + name + "'!");
    }

    public CharacterProperties characterProperties;

    public LineBreak()
    {
    }

}
