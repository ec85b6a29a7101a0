/*
 * Collects the child elements of a table-property block and exposes the recognised ones through
 * public fields. Each addChild call appends the child to a private list that keeps every child in
 * arrival order, then tests its runtime type against a fixed chain of classes. The first match
 * assigns it to one field, and for string, integer and measure elements the element's name picks
 * which field. A later child routed to the same field replaces the earlier one while the list
 * keeps both, and children matching no branch or name stay only in the list.
 */
package com.lanrobex.ooxml;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class PreviousTableProperties extends ModelElement {
    public StringValElement tableStyle;
    public FloatingPosition floatingPosition;
    public TableLayoutElement tableLayout;
    public DocPart overlap;
    public IntValElement rowBandSize;
    public IntValElement colBandSize;
    public TableMeasure width;
    public TableShading shading;
    public TableMeasure cellSpacing;
    public TableMeasure indent;
    public TableBordersElement tableBorders;
    public ShadingElement tableLook;
    public TableLook tableCellMargins;
    public TableCellMarginDefaults tableSpacing;
    public TableSpacing tableOverlap;
    public StringValElement caption;
    public StringValElement description;
    /**
     * Receives every child passed to addChild, including ones no field takes; it is never
     * reassigned here.
     */
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();

    /**
     * A null child is appended to the list and then fails every isInstance test, so no field
     * changes. A child of a name-checked type whose name is null makes the equals call throw after
     * it is already in the list. Example: a TableMeasure named "tblInd" sets indent, while a
     * TableMeasure with any other unlisted name is only kept in the list.
     */
    public final void addChild(ModelElement child) {
        this.children.add(child);
        if(StringValElement.class.isInstance(child)) {
            StringValElement property = (StringValElement)child;
            if(property.name.equals("tblStyle")) {
                this.tableStyle = property;
            } else if(property.name.equals("tblCaption")) {
                this.caption = property;
            } else if(property.name.equals("tblDescription")) {
                this.description = property;
            }
        } else if(FloatingPosition.class.isInstance(child)) {
            this.floatingPosition = (FloatingPosition)child;
        } else if(TableLayoutElement.class.isInstance(child)) {
            this.tableLayout = (TableLayoutElement)child;
        } else if(DocPart.class.isInstance(child)) {
            this.overlap = (DocPart)child;
        } else if(IntValElement.class.isInstance(child)) {
            IntValElement bandSize = (IntValElement)child;
            if(bandSize.name.equals("tblStyleRowBandSize")) {
                this.rowBandSize = bandSize;
            } else if(bandSize.name.equals("tblStyleColBandSize")) {
                this.colBandSize = bandSize;
            }
        } else if(TableMeasure.class.isInstance(child)) {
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
            this.tableBorders = (TableBordersElement)child;
        } else if(ShadingElement.class.isInstance(child)) {
            this.tableLook = (ShadingElement)child;
        } else if(TableLook.class.isInstance(child)) {
            this.tableCellMargins = (TableLook)child;
        } else if(TableCellMarginDefaults.class.isInstance(child)) {
            this.tableSpacing = (TableCellMarginDefaults)child;
        } else if(TableSpacing.class.isInstance(child)) {
            this.tableOverlap = (TableSpacing)child;
        }
    }
}
