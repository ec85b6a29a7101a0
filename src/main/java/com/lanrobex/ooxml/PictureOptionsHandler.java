package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Collects picture-option children. Each field keeps the last handler for its tag and stays null
 * when the tag is missing.
 */
public final class PictureOptionsHandler extends ElementHandler {
    public BooleanElement2 applyToFront;
    public BooleanElement2 applyToSides;
    public BooleanElement2 applyToEnd;
    public PictureFormat pictureFormat;
    public PictureStackUnit pictureStackUnit;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        // Each branch returns, so these independent if statements act as an else-if chain.
        if ("applyToFront".equals(tagName)) {
            this.applyToFront = new BooleanElement2();
            return applyToFront;
        }
        if ("applyToSides".equals(tagName)) {
            this.applyToSides = new BooleanElement2();
            return applyToSides;
        }
        if ("applyToEnd".equals(tagName)) {
            this.applyToEnd = new BooleanElement2();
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
        // Any other tag throws an unchecked exception.
        throw new RuntimeException("Element 'CT_PictureOptions' sholdn't have child element '"+tagName+"'!");
    }
}
