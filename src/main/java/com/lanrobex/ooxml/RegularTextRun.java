/*
 * Handles a text run that takes no attributes. createChild accepts rPr, stored as
 * CharacterProperties, and t, stored as StringElement, and returns each new handler. It throws a
 * RuntimeException for any other name, and a repeated child replaces the earlier one.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RegularTextRun extends ElementHandler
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
        if ("t".equals(name))
        {
            StringElement handler = new StringElement();
            this.text = handler;
            return handler;
        }

        throw new RuntimeException("Element 'CT_RegularTextRun' sholdn't have child element '" + name + "'!");
    }

    public CharacterProperties characterProperties;
    public StringElement text;

    public RegularTextRun()
    {
    }

}
