/*
 * Builds a set of row properties from child elements, adding a row-height field to the same
 * routing used for measures, shading, borders, look, cell margins and spacing. Each addChild call
 * appends the child to a private list and then sets at most one field, chosen by the first
 * matching isInstance check and, for TableMeasure, by the names "tblW", "tblCellSpacing" or
 * "tblInd". Repeats overwrite the field, and unmatched children stay only in the list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableRowPropertiesExWithChange extends ModelElement {
    public TableMeasure width;
    public TableShading shading;
    public TableMeasure cellSpacing;
    public TableMeasure indent;
    public TableBordersElement tableLook;
    public ShadingElement tableFlag;
    public TableLook tableBorders;
    public TableCellMarginDefaults tableSpacing;
    public TableSpacing tableOverlap;
    public TableRowHeight rowHeight;
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();

    public final void addChild(ModelElement child) {
        this.children.add(child);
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
        } else if(TableRowHeight.class.isInstance(child)) {
            this.rowHeight = (TableRowHeight)child;
        }
    }
}
