/*
 * Models a table row as a private ordered list of every child plus typed public views: two
 * single-valued property slots and lists for cells, custom XML cells, RowSdtElement children,
 * ranges, nested revision containers and annotations. addChild fills both views at once, and
 * children() reads the ordered one. A repeated property child replaces the stored slot value,
 * while list children accumulate in arrival order. Range markers, custom XML ranges and nested
 * ContentContainer children are sorted by exact name, so an unmatched name survives only in the
 * ordered list.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Table row element that keeps every child in arrival order and also files each one into a typed
 * field or list for direct access. Not thread-safe: addChild changes several collections with no
 * locking.
 */
@NotThreadSafe
public class TableRowElement extends ModelElement {
    /**
     * These optional strings are not set by addChild or the constructor; they stay null until
     * assigned directly.
     */
    @Nullable
    public String styleId;
    @Nullable
    public String styleName;
    @Nullable
    public String alias;
    @Nullable
    public String tag;
    /**
     * Single slots: a second TableRowPropertiesExWithChange child overwrites pPr, and the same
     * holds for rPr, though every earlier value still remains in children. Both slots are null
     * until a matching child arrives.
     */
    public TableRowPropertiesExWithChange pPr;
    public TableRowPropertiesWithRevisions rPr;
    /**
     * Go by the declared element type: hyperlinks holds TableCellElement children, hyperlinkBodies
     * CustomXmlCellElement, drawingGroups RowSdtElement and lineBreaks BookmarkStartElement.
     */
    public List<TableCellElement> hyperlinks;
    public List<CustomXmlCellElement> hyperlinkBodies;
    public List<RowSdtElement> drawingGroups;
    public List<BookmarkStartElement> lineBreaks;
    /**
     * The RangeMarker lists share one element type and differ only by the marker's name in
     * addChild.
     */
    public List<RangeMarker> bookmarkEnds;
    public List<MoveRangeStart> moveFromRangeStarts;
    public List<RangeMarker> moveFromRangeEnds;
    public List<MoveRangeStart> moveToRangeStarts;
    public List<RangeMarker> moveToRangeEnds;
    public List<RangeMarker> commentRangeStarts;
    public List<RangeMarker> commentRangeEnds;
    public List<CustomXmlRangeStartElement> customXmlInsRangeStarts;
    public List<CustomXmlRangeEndElement> customXmlInsRangeEnds;
    public List<CustomXmlRangeStartElement> customXmlDelRangeStarts;
    public List<CustomXmlRangeEndElement> customXmlDelRangeEnds;
    public List<CustomXmlRangeStartElement> customXmlMoveFromRangeStarts;
    public List<CustomXmlRangeEndElement> customXmlMoveFromRangeEnds;
    public List<CustomXmlRangeStartElement> customXmlMoveToRangeStarts;
    public List<CustomXmlRangeEndElement> customXmlMoveToRangeEnds;
    /**
     * Nested ContentContainer children, split by name into ins, del, moveFrom and moveTo lists.
     */
    public List<ContentContainer> insertions;
    public List<ContentContainer> deletions;
    public List<ContentContainer> moveFroms;
    public List<ContentContainer> moveTos;
    public List<MathParaElement> comments;
    public List<Annotation> annotations;
    /**
     * Holds every child given to addChild, including null, repeated property children and children
     * no typed view accepts.
     */
    @Nonnull
    private List<ModelElement> children;

    /**
     * Creates every list up front so none is null; pPr and rPr are left null because they are
     * single slots.
     */
    public TableRowElement() {
        children = new LinkedList<ModelElement>();
        hyperlinks = new ArrayList<TableCellElement>();
        hyperlinkBodies = new ArrayList<CustomXmlCellElement>();
        drawingGroups = new ArrayList<RowSdtElement>();
        lineBreaks = new ArrayList<BookmarkStartElement>();
        bookmarkEnds = new ArrayList<RangeMarker>();
        moveFromRangeStarts = new ArrayList<MoveRangeStart>();
        moveFromRangeEnds = new ArrayList<RangeMarker>();
        moveToRangeStarts = new ArrayList<MoveRangeStart>();
        moveToRangeEnds = new ArrayList<RangeMarker>();
        commentRangeStarts = new ArrayList<RangeMarker>();
        commentRangeEnds = new ArrayList<RangeMarker>();
        customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStartElement>();
        customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEndElement>();
        customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStartElement>();
        customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEndElement>();
        customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStartElement>();
        customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEndElement>();
        customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStartElement>();
        customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEndElement>();
        insertions = new ArrayList<ContentContainer>();
        deletions = new ArrayList<ContentContainer>();
        moveFroms = new ArrayList<ContentContainer>();
        moveTos = new ArrayList<ContentContainer>();
        comments = new ArrayList<MathParaElement>();
        annotations = new ArrayList<Annotation>();
    }

    /**
     * Returns a live iterator over the private list. remove() through it affects children only,
     * and calling addChild while iterating typically makes the next step throw
     * ConcurrentModificationException.
     */
    public final Iterator<ModelElement> children() {
        return this.children.iterator();
    }

    /**
     * Appends before routing, so the ordered list records every call. Only the first matching
     * isInstance check runs. A null child is appended but fails every check and fills no slot or
     * list.
     */
    public final void addChild(ModelElement child) {
        this.children.add(child);
        // The property types are tested before all list types, and TableRowPropertiesExWithChange
        // before TableRowPropertiesWithRevisions, so a child that is an instance of both fills pPr
        // only.
        if (TableRowPropertiesExWithChange.class.isInstance(child)) {
            this.pPr = (TableRowPropertiesExWithChange) child;
        } else if (TableRowPropertiesWithRevisions.class.isInstance(child)) {
            this.rPr = (TableRowPropertiesWithRevisions) child;
        } else if (TableCellElement.class.isInstance(child)) {
            this.hyperlinks.add((TableCellElement) child);
        } else if (CustomXmlCellElement.class.isInstance(child)) {
            this.hyperlinkBodies.add((CustomXmlCellElement) child);
        } else if (RowSdtElement.class.isInstance(child)) {
            this.drawingGroups.add((RowSdtElement) child);
        } else if (BookmarkStartElement.class.isInstance(child)) {
            this.lineBreaks.add((BookmarkStartElement) child);
        } else if (RangeMarker.class.isInstance(child)) {
            // The name must be non-null and match exactly. A RangeMarker named moveToRangeStart,
            // for instance, matches none of these five names and is kept only in children.
            RangeMarker rangeMarker = (RangeMarker) child;
            if (rangeMarker.name.equals("bookmarkEnd")) {
                this.bookmarkEnds.add(rangeMarker);
            } else if (rangeMarker.name.equals("moveFromRangeEnd")) {
                this.moveFromRangeEnds.add(rangeMarker);
            } else if (rangeMarker.name.equals("moveToRangeEnd")) {
                this.moveToRangeEnds.add(rangeMarker);
            } else if (rangeMarker.name.equals("commentRangeStart")) {
                this.commentRangeStarts.add(rangeMarker);
            } else if (rangeMarker.name.equals("commentRangeEnd")) {
                this.commentRangeEnds.add(rangeMarker);
            }
        } else if (MoveRangeStart.class.isInstance(child)) {
            // Only the two move start names are filed; their ends come through the RangeMarker
            // branch above.
            MoveRangeStart rangeStart = (MoveRangeStart) child;
            if (rangeStart.name.equals("moveFromRangeStart")) {
                this.moveFromRangeStarts.add(rangeStart);
            } else if (rangeStart.name.equals("moveToRangeStart")) {
                this.moveToRangeStarts.add(rangeStart);
            }
        } else if (CustomXmlRangeStartElement.class.isInstance(child)) {
            // The Ins, Del, MoveFrom or MoveTo part of the name picks one of four start lists, and
            // the end branch below mirrors it.
            CustomXmlRangeStartElement customXmlRangeStart = (CustomXmlRangeStartElement) child;
            if (customXmlRangeStart.name.equals("customXmlInsRangeStart")) {
                this.customXmlInsRangeStarts.add(customXmlRangeStart);
            } else if (customXmlRangeStart.name.equals("customXmlDelRangeStart")) {
                this.customXmlDelRangeStarts.add(customXmlRangeStart);
            } else if (customXmlRangeStart.name.equals("customXmlMoveFromRangeStart")) {
                this.customXmlMoveFromRangeStarts.add(customXmlRangeStart);
            } else if (customXmlRangeStart.name.equals("customXmlMoveToRangeStart")) {
                this.customXmlMoveToRangeStarts.add(customXmlRangeStart);
            }
        } else if (CustomXmlRangeEndElement.class.isInstance(child)) {
            CustomXmlRangeEndElement customXmlRangeEnd = (CustomXmlRangeEndElement) child;
            if (customXmlRangeEnd.name.equals("customXmlInsRangeEnd")) {
                this.customXmlInsRangeEnds.add(customXmlRangeEnd);
            } else if (customXmlRangeEnd.name.equals("customXmlDelRangeEnd")) {
                this.customXmlDelRangeEnds.add(customXmlRangeEnd);
            } else if (customXmlRangeEnd.name.equals("customXmlMoveFromRangeEnd")) {
                this.customXmlMoveFromRangeEnds.add(customXmlRangeEnd);
            } else if (customXmlRangeEnd.name.equals("customXmlMoveToRangeEnd")) {
                this.customXmlMoveToRangeEnds.add(customXmlRangeEnd);
            }
        } else if (ContentContainer.class.isInstance(child)) {
            // A container named del goes to deletions and also stays in children, so both hold the
            // same object; any name other than the four listed fills no list.
            ContentContainer contentContainer = (ContentContainer) child;
            if (contentContainer.name.equals("ins")) {
                this.insertions.add(contentContainer);
            } else if (contentContainer.name.equals("del")) {
                this.deletions.add(contentContainer);
            } else if (contentContainer.name.equals("moveFrom")) {
                this.moveFroms.add(contentContainer);
            } else if (contentContainer.name.equals("moveTo")) {
                this.moveTos.add(contentContainer);
            }
        } else if (MathParaElement.class.isInstance(child)) {
            this.comments.add((MathParaElement) child);
        } else if (Annotation.class.isInstance(child)) {
            // Annotation is the last branch, so a child of any type not tested above is kept only
            // in children.
            this.annotations.add((Annotation) child);
        }
    }
}
