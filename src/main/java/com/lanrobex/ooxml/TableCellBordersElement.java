/*
 * Gathers the border children of a table cell and files each one into a field by its name.
 * addChild appends every child to a private list in arrival order, then, for WordBorder children
 * only, compares the name with ten fixed strings. A match sets that field, replacing any earlier
 * border with the same name, and other child types or unmatched names stay only in the list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableCellBordersElement extends ModelElement {
    public WordBorder top;
    public WordBorder start;
    public WordBorder left;
    public WordBorder bottom;
    public WordBorder end;
    public WordBorder right;
    public WordBorder insideH;
    public WordBorder insideV;
    public WordBorder topLeftToBottomRight;
    public WordBorder topRightToBottomLeft;
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();

    public final void addChild(ModelElement child) {
        this.children.add(child);
        // A null child fails isInstance, so it is listed but sets no field; a border whose name is
        // null makes equals throw after the child is already listed.
        if(WordBorder.class.isInstance(child)) {
            WordBorder border = (WordBorder)child;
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
