/*
 * Handles a text field element. readAttributes stores the required id and the optional type, and
 * createChild accepts rPr, pPr and t, keeping each new handler in its own field.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextField extends ElementHandler
{
    @Override
    public final void readAttributes(final Attributes attributes) throws SAXException
    {
        // id is required: when it is absent, new String(null) throws NullPointerException and type
        // is not read.
        String id;
        id = attributes.getValue("id");
        this.identifier = new String(id);
        String type;
        type = attributes.getValue("type");
        // An absent type leaves the field null.
        if (type != null)
        {
            this.type = new String(type);
        }

    }

    /**
     * Unlike RegularTextRun, this also accepts pPr. A repeated child replaces the earlier handler, and
     * any other child throws.
     */
    @Override
    public final ElementHandler createChild(final String name)
    {
        if ("rPr".equals(name))
        {
            CharacterProperties handler = new CharacterProperties();
            this.characterProperties = handler;
            return handler;
        }
        if ("pPr".equals(name))
        {
            ParagraphProperties handler = new ParagraphProperties();
            this.paragraphProperties = handler;
            return handler;
        }
        if ("t".equals(name))
        {
            StringElement handler = new StringElement();
            this.text = handler;
            return handler;
        }

        throw new RuntimeException("Element 'CT_TextField' sholdn't have child element '" + name + "'!");
    }

    /**
     * identifier is non-null whenever readAttributes has returned normally.
     */
    public String identifier;
    public String type;
    public CharacterProperties characterProperties;
    public ParagraphProperties paragraphProperties;
    public StringElement text;

    public TextField()
    {
    }

}
