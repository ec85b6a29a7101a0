/*
 * Holds a series name given as a string reference ("strRef") or a literal value ("v"). Each tag
 * fills its own field, so both can end up set, and any other tag throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SeriesTextHandler extends ElementHandler {
    public StrRefElement stringReference;
    public XstringText value;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        if ("strRef".equals(tagName)) {
            this.stringReference = new StrRefElement();
            return stringReference;
        } else if ("v".equals(tagName)) {
            this.value = new XstringText();
            return value;
        }
        throw new RuntimeException("Element 'CT_SerTx' sholdn't have child element '"+tagName+"'!");
    }
}
