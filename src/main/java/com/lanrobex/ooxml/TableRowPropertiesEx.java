/*
 * Holds row-level property overrides built from child elements: addChild appends each child to a
 * private list and then assigns it to one field by its runtime type, with TableMeasure children
 * split by the names "tblW", "tblCellSpacing" and "tblInd". The first matching check wins, a later
 * child for the same field replaces the earlier one, and anything unmatched is kept only in the
 * list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableRowPropertiesEx extends ModelElement {
    public TableMeasure width;
    public TableShading shading;
    public TableMeasure cellSpacing;
    public TableMeasure indent;
    public TableBordersElement tableLook;
    public ShadingElement tableFlag;
    public TableLook tableBorders;
    public TableCellMarginDefaults tableSpacing;
    public TableSpacing tableOverlap;
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();

    public final void addChild(ModelElement child) {
        this.children.add(child);
        // A null child fails every isInstance test, so it is appended but changes no field.
        if(TableMeasure.class.isInstance(child)) {
            TableMeasure measure = (TableMeasure)child;
            if(measure.name.equals("tblW")) {
                this.width = measure;
            } else if(measure.name.equals("tblCellSpacing")) {
                this.cellSpacing = measure;
            } else if(measure.name.equals("tblInd")) {
                this.indent = measure;
            }
        } else if(TableShading.class.isInstance(child)) {
            this.shading = (TableShading)child;
        } else if(TableBordersElement.class.isInstance(child)) {
            this.tableLook = (TableBordersElement)child;
        } else if(ShadingElement.class.isInstance(child)) {
            this.tableFlag = (ShadingElement)child;
        } else if(TableLook.class.isInstance(child)) {
            this.tableBorders = (TableLook)child;
        } else if(TableCellMarginDefaults.class.isInstance(child)) {
            this.tableSpacing = (TableCellMarginDefaults)child;
        } else if(TableSpacing.class.isInstance(child)) {
            this.tableOverlap = (TableSpacing)child;
        }
    }
}
