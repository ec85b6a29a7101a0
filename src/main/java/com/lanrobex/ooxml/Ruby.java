/*
 * Reads a ruby element into three single slots: its properties, plus one RubyContent filled from
 * rt and one from rubyBase.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class Ruby extends ElementHandler {
    public RubyProperties rubyProperties;
    public RubyContent rubyText;
    public RubyContent rubyBase;

    @Override
    public final void readAttributes(Attributes attributes) throws SAXException {
    }

    @Override
    public final ElementHandler createChild(String localName) {
        ElementHandler handler = null;
        // Each slot holds one handler, so a repeated child replaces the earlier one and only the
        // last rt, for instance, is kept; a slot stays null when its child is absent.
        if ("rubyPr".equals(localName)) {
            handler = new RubyProperties();
            rubyProperties = (RubyProperties) handler;
        } else if ("rt".equals(localName)) {
            handler = new RubyContent();
            rubyText = (RubyContent) handler;
        } else if ("rubyBase".equals(localName)) {
            handler = new RubyContent();
            rubyBase = (RubyContent) handler;
        } else {
            throw new RuntimeException("Element 'CT_Ruby' sholdn't have child element '" + localName + "'!");
        }
        return handler;
    }
}
