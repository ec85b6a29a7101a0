/*
 * Builds the property set of a table cell from its child elements and exposes each recognised
 * property through a public field plus an iterator over all children. addChild appends every child
 * to a private list and then sets at most one field, picked by the first matching isInstance
 * check; DocPart and CustomXmlRangeStartElement children are further split by name. A repeat of
 * the same kind overwrites the field while the list keeps all of them, and children matching
 * nothing are reached only through getChildren.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class WordTableCellProperties extends ModelElement {
    public CnfStyleElement noWrap;
    /**
     * Any TableMeasure is taken as the width whatever its name, unlike the margin and row classes
     * that split measures by name.
     */
    public TableMeasure width;
    public IntValElement shading;
    public TextDirection textDirection;
    public TableCellBordersElement tcBorders;
    public TableCellBordersElement tcBorderSet;
    public ShadingElement vAlign;
    public DocPart noWrapFlag;
    public TableCellMargins cellMargins;
    public Justification2 cnfStyle;
    public DocPart tcFitText;
    public HideMark hideMark;
    public DocPart hideMarkFlag;
    public CellHeaders headers;
    public CustomXmlRangeStartElement cellIns;
    public CustomXmlRangeStartElement cellDel;
    public CellTcPrChange tcPrChange;
    public CellMerge cellMerge;
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();

    /**
     * Live iterator over every child in the order added; calling addChild during iteration makes
     * the next step throw ConcurrentModificationException.
     */
    public final Iterator<ModelElement> getChildren() {
        return this.children.iterator();
    }

    public final void addChild(ModelElement child) {
        this.children.add(child);
        // A child that is an instance of several checked types is routed only by the first check
        // it passes, and a null child passes none and is only listed.
        if(CnfStyleElement.class.isInstance(child)) {
            this.noWrap = (CnfStyleElement)child;
        } else if(TableMeasure.class.isInstance(child)) {
            this.width = (TableMeasure)child;
        } else if(IntValElement.class.isInstance(child)) {
            this.shading = (IntValElement)child;
        } else if(TextDirection.class.isInstance(child)) {
            this.textDirection = (TextDirection)child;
        } else if(TableCellBordersElement.class.isInstance(child)) {
            this.tcBorders = (TableCellBordersElement)child;
        } else if(TableCellBordersElement.class.isInstance(child)) {
            this.tcBorderSet = (TableCellBordersElement)child;
        } else if(ShadingElement.class.isInstance(child)) {
            this.vAlign = (ShadingElement)child;
        } else if(DocPart.class.isInstance(child)) {
            // Parts are split by name. The CnfStyleElement-typed noWrap field and this flag are filled by
            // different child types, so both can be set at once. Other names stay only in the
            // list.
            DocPart flag = (DocPart)child;
            if(flag.name.equals("noWrap")) {
                this.noWrapFlag = flag;
            } else if(flag.name.equals("tcFitText")) {
                this.tcFitText = flag;
            } else if(flag.name.equals("hideMark")) {
                this.hideMarkFlag = flag;
            }
        } else if(TableCellMargins.class.isInstance(child)) {
            this.cellMargins = (TableCellMargins)child;
        } else if(Justification2.class.isInstance(child)) {
            this.cnfStyle = (Justification2)child;
        } else if(HideMark.class.isInstance(child)) {
            this.hideMark = (HideMark)child;
        } else if(CellHeaders.class.isInstance(child)) {
            this.headers = (CellHeaders)child;
        } else if(CustomXmlRangeStartElement.class.isInstance(child)) {
            // Only the names "cellIns" and "cellDel" are filed; a null name throws from equals
            // after the child is already listed.
            CustomXmlRangeStartElement revision = (CustomXmlRangeStartElement)child;
            if(revision.name.equals("cellIns")) {
                this.cellIns = revision;
            } else if(revision.name.equals("cellDel")) {
                this.cellDel = revision;
            }
        } else if(CellTcPrChange.class.isInstance(child)) {
            this.tcPrChange = (CellTcPrChange)child;
        } else if(CellMerge.class.isInstance(child)) {
            this.cellMerge = (CellMerge)child;
        }
    }
}
