/*
 * Records the child elements of a manual layout: four mode handlers for x, y, w and h, four
 * DoubleValue holders for the matching numbers, a layout target and an extension list. createChild
 * creates the handler named by the tag, keeps it in its field and returns it. A repeated tag
 * replaces the previous handler, and any other tag throws. Absent children leave their fields
 * null.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ManualLayoutHandler extends ElementHandler {
    public LayoutTarget layoutTarget;
    /**
     * Each mode field pairs by letter with a DoubleValue below, for example xMode with xPosition.
     * They are filled independently, so either one can be present without the other.
     */
    public LayoutModeHandler xMode;
    public LayoutModeHandler yMode;
    public LayoutModeHandler wMode;
    public LayoutModeHandler hMode;
    public DoubleValue xPosition;
    public DoubleValue yPosition;
    public DoubleValue width;
    public DoubleValue height;
    public ExtensionListElement extensions;

    @Override
    public void readAttributes(Attributes attrs) throws SAXException {
    }

    @Override
    public ElementHandler createChild(String tagName) {
        if ("layoutTarget".equals(tagName)) {
            this.layoutTarget = new LayoutTarget();
            return layoutTarget;
        } else if ("xMode".equals(tagName)) {
            this.xMode = new LayoutModeHandler();
            return xMode;
        } else if ("yMode".equals(tagName)) {
            this.yMode = new LayoutModeHandler();
            return yMode;
        } else if ("wMode".equals(tagName)) {
            this.wMode = new LayoutModeHandler();
            return wMode;
        } else if ("hMode".equals(tagName)) {
            this.hMode = new LayoutModeHandler();
            return hMode;
        } else if ("x".equals(tagName)) {
            this.xPosition = new DoubleValue();
            return xPosition;
        } else if ("y".equals(tagName)) {
            this.yPosition = new DoubleValue();
            return yPosition;
        } else if ("w".equals(tagName)) {
            this.width = new DoubleValue();
            return width;
        } else if ("h".equals(tagName)) {
            this.height = new DoubleValue();
            return height;
        } else if ("extLst".equals(tagName)) {
            this.extensions = new ExtensionListElement();
            return extensions;
        }
        throw new RuntimeException("Element 'CT_ManualLayout' sholdn't have child element '"+tagName+"'!");
    }
}
