/*
 * Assembles table-level properties from child elements and offers both typed fields and an
 * iterator over all children. addChild appends every child to a private list, then walks a fixed
 * chain of isInstance checks where the first match wins. String, integer and measure elements are
 * further split by name, and each other type goes straight to a single field. A repeated child for
 * the same field overwrites the earlier one while the list keeps both, and unrouted children are
 * reachable only through getChildren.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TablePropertiesWithChange extends ModelElement {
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
    public TableLook tableCaptionLook;
    public TableCellMarginDefaults tableCellMargins;
    public TableSpacing tableSpacing;
    public StringValElement caption;
    public StringValElement description;
    /**
     * Set only by a TableFlag child, which is checked last, so a TableFlag that also matches an
     * earlier type in the chain never reaches this field.
     */
    public TableFlag tableFlag;
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();

    /**
     * Live iterator in insertion order; adding a child during iteration makes the next step throw
     * ConcurrentModificationException, and Iterator.remove drops a child from the list while any
     * field still refers to it.
     */
    public final Iterator<ModelElement> getChildren() {
        return children.iterator();
    }

    public final void addChild(ModelElement child) {
        this.children.add(child);
        // The element name decides: "tblStyle", "tblCaption" and "tblDescription" each have a
        // field, other names are only listed, and a null name throws after the child was appended.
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
            this.tableCaptionLook = (TableLook)child;
        } else if(TableCellMarginDefaults.class.isInstance(child)) {
            this.tableCellMargins = (TableCellMarginDefaults)child;
        } else if(TableSpacing.class.isInstance(child)) {
            this.tableSpacing = (TableSpacing)child;
        } else if(TableFlag.class.isInstance(child)) {
            this.tableFlag = (TableFlag)child;
        }
    }
}
