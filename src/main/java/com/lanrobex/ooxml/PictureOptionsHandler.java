/*
 * Stores the child elements of a picture options element, one field per allowed tag: three
 * IgnoredLeafElement flags, a picture format and a stack unit. createChild creates, stores and
 * returns the handler for a matching tag. A repeat replaces the earlier handler, and any other tag
 * throws.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PictureOptionsHandler extends ElementHandler {
    public IgnoredLeafElement applyToFront;
    public IgnoredLeafElement applyToSides;
    public IgnoredLeafElement applyToEnd;
    public PictureFormat pictureFormat;
    public PictureStackUnit pictureStackUnit;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        // Each test returns as soon as it matches, so the order of the tests does not affect which
        // handler is chosen.
        if ("applyToFront".equals(tagName)) {
            this.applyToFront = new IgnoredLeafElement();
            return applyToFront;
        }
        if ("applyToSides".equals(tagName)) {
            this.applyToSides = new IgnoredLeafElement();
            return applyToSides;
        }
        if ("applyToEnd".equals(tagName)) {
            this.applyToEnd = new IgnoredLeafElement();
            return applyToEnd;
        }
        if ("pictureFormat".equals(tagName)) {
            this.pictureFormat = new PictureFormat();
            return pictureFormat;
        }
        if ("pictureStackUnit".equals(tagName)) {
            this.pictureStackUnit = new PictureStackUnit();
            return pictureStackUnit;
        }
        throw new RuntimeException("Element 'CT_PictureOptions' sholdn't have child element '"+tagName+"'!");
    }
}
