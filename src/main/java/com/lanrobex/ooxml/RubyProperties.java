/*
 * Reads ruby formatting into single fields, one per child: an alignment, three HalfPointSize
 * values, a LanguageId and a dirty toggle.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RubyProperties extends ElementHandler {
    public RubyAlign rubyAlign;
    /**
     * hps, hpsRaise and hpsBaseText share HalfPointSize, so only the field a value lands in tells
     * them apart.
     */
    public HalfPointSize hps;
    public HalfPointSize hpsRaise;
    public HalfPointSize hpsBaseText;
    public LanguageId languageId;
    public OnOffProperty dirty;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String localName) {
        ElementHandler handler = null;
        // A repeated child overwrites its field, so the last one wins; a field stays null when its
        // child never appears.
        if ("rubyAlign".equals(localName)) {
            handler = new RubyAlign();
            rubyAlign = (RubyAlign) handler;
        } else if ("hps".equals(localName)) {
            handler = new HalfPointSize();
            hps = (HalfPointSize) handler;
        } else if ("hpsRaise".equals(localName)) {
            handler = new HalfPointSize();
            hpsRaise = (HalfPointSize) handler;
        } else if ("hpsBaseText".equals(localName)) {
            handler = new HalfPointSize();
            hpsBaseText = (HalfPointSize) handler;
        } else if ("lid".equals(localName)) {
            handler = new LanguageId();
            languageId = (LanguageId) handler;
        } else if ("dirty".equals(localName)) {
            handler = new OnOffProperty();
            dirty = (OnOffProperty) handler;
        } else {
            // Any other name throws an unchecked RuntimeException here.
            throw new RuntimeException("Element 'CT_RubyPr' sholdn't have child element '" + localName + "'!");
        }
        return handler;
    }
}
