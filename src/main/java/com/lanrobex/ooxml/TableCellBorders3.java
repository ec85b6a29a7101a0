package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Border set for a cell, with one field per edge or diagonal chosen by the border's element name.
 */
@NotThreadSafe
public class TableCellBorders3 extends Element2 {
    public Border4 top;
    public Border4 start;
    public Border4 left;
    public Border4 bottom;
    public Border4 end;
    public Border4 right;
    public Border4 insideH;
    public Border4 insideV;
    public Border4 topLeftToBottomRight;
    public Border4 topRightToBottomLeft;
    @Nonnull
    private List<Element2> children = new LinkedList<Element2>();

    /**
     * Non-border children and unknown names are kept only in the child list. Start and left, and
     * end and right, are stored independently, and neither falls back to the other. A repeated
     * name replaces the earlier border.
     */
    public final void addChild(Element2 child) {
        this.children.add(child);
        if(Border4.class.isInstance(child)) {
            Border4 border = (Border4)child;
            if(border.name.equals("top")) {
                this.top = border;
            } else if(border.name.equals("start")) {
                this.start = border;
            } else if(border.name.equals("left")) {
                this.left = border;
            } else if(border.name.equals("bottom")) {
                this.bottom = border;
            } else if(border.name.equals("end")) {
                this.end = border;
            } else if(border.name.equals("right")) {
                this.right = border;
            } else if(border.name.equals("insideH")) {
                this.insideH = border;
            } else if(border.name.equals("insideV")) {
                this.insideV = border;
            } else if(border.name.equals("tl2br")) {
                this.topLeftToBottomRight = border;
            } else if(border.name.equals("tr2bl")) {
                this.topRightToBottomLeft = border;
            }
        }
    }
}
