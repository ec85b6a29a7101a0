/*
 * Collects margin children of a table cell and maps TableMeasure children to six fields by the
 * names "top", "start", "left", "bottom", "end" and "right". Every child is first appended to a
 * private list; a later measure with the same name overwrites the field, and other types or names
 * stay only in the list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableCellMargins extends ModelElement {
    public TableMeasure top;
    public TableMeasure start;
    public TableMeasure left;
    public TableMeasure bottom;
    public TableMeasure end;
    public TableMeasure right;
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();

    public final void addChild(ModelElement child) {
        this.children.add(child);
        // A null child fails this test and is only listed.
        if(TableMeasure.class.isInstance(child)) {
            TableMeasure margin = (TableMeasure)child;
            if(margin.name.equals("top")) {
                this.top = margin;
            } else if(margin.name.equals("start")) {
                this.start = margin;
            } else if(margin.name.equals("left")) {
                this.left = margin;
            } else if(margin.name.equals("bottom")) {
                this.bottom = margin;
            } else if(margin.name.equals("end")) {
                this.end = margin;
            } else if(margin.name.equals("right")) {
                this.right = margin;
            }
        }
    }
}
