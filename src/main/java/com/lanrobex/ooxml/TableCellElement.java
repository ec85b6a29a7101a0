/*
 * Models a table cell that takes its children one at a time and sorts them by type into a
 * properties field and many typed lists. addChild appends each child to a private list that keeps
 * document order, and getChildren exposes an iterator over that list; each typed list keeps its
 * own order but loses the interleaving between types. Routing follows a fixed chain of isInstance
 * checks where the first match wins, and for range markers, move starts, custom-XML range markers
 * and revision containers the element's name then picks the list. A child matching no type or name
 * is reachable only through getChildren.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableCellElement extends ModelElement {
    @Nullable
    public String id;
    /**
     * Holds the most recent WordTableCellProperties child; a second one replaces the first here,
     * but both stay in the children list.
     */
    public WordTableCellProperties properties;
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();
    /**
     * Each typed list below is filled only by addChild, only with children of its element type, in
     * the order they were added; the lists are public and mutable, so changing one does not touch
     * children.
     */
    public List<ParagraphBody> cellBookmarks = new ArrayList<ParagraphBody>();
    public List<BlockSdtElement> drawingInfos = new ArrayList<BlockSdtElement>();
    public List<ParagraphElement> paragraphs3 = new ArrayList<ParagraphElement>();
    public List<TableElement> paragraphs6 = new ArrayList<TableElement>();
    public List<ProofErrElement> breaks = new ArrayList<ProofErrElement>();
    public List<PermStartElement> images = new ArrayList<PermStartElement>();
    public List<PermEndElement> fieldCodes = new ArrayList<PermEndElement>();
    public List<BookmarkStartElement> lineBreaks = new ArrayList<BookmarkStartElement>();
    /**
     * bookmarkEnds, moveFromRangeEnds, moveToRangeEnds, commentRangeStarts and commentRangeEnds
     * all take RangeMarker children and are told apart only by the marker's name.
     */
    public List<RangeMarker> bookmarkEnds = new ArrayList<RangeMarker>();
    public List<MoveRangeStart> moveFromRangeStarts = new ArrayList<MoveRangeStart>();
    public List<RangeMarker> moveFromRangeEnds = new ArrayList<RangeMarker>();
    public List<MoveRangeStart> moveToRangeStarts = new ArrayList<MoveRangeStart>();
    public List<RangeMarker> moveToRangeEnds = new ArrayList<RangeMarker>();
    public List<RangeMarker> commentRangeStarts = new ArrayList<RangeMarker>();
    public List<RangeMarker> commentRangeEnds = new ArrayList<RangeMarker>();
    public List<CustomXmlRangeStartElement> customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStartElement>();
    public List<CustomXmlRangeEndElement> customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEndElement>();
    public List<CustomXmlRangeStartElement> customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStartElement>();
    public List<CustomXmlRangeEndElement> customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEndElement>();
    public List<CustomXmlRangeStartElement> customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStartElement>();
    public List<CustomXmlRangeEndElement> customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEndElement>();
    public List<CustomXmlRangeStartElement> customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStartElement>();
    public List<CustomXmlRangeEndElement> customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEndElement>();
    /**
     * The four revision lists take ContentContainer children split by the names "ins", "del",
     * "moveFrom" and "moveTo".
     */
    public List<ContentContainer> insRevisions = new ArrayList<ContentContainer>();
    public List<ContentContainer> delRevisions = new ArrayList<ContentContainer>();
    public List<ContentContainer> moveFromRevisions = new ArrayList<ContentContainer>();
    public List<ContentContainer> moveToRevisions = new ArrayList<ContentContainer>();
    public List<MathParaElement> comments = new ArrayList<MathParaElement>();
    public List<Annotation> annotations = new ArrayList<Annotation>();
    public List<RunRevision> runRevisions = new ArrayList<RunRevision>();

    /**
     * Returns a live iterator over every child added so far, in call order. Calling addChild while
     * iterating makes the next iterator step throw ConcurrentModificationException, and removing
     * through the iterator drops the child from this list but not from any typed list or field.
     */
    public final Iterator<ModelElement> getChildren() {
        return this.children.iterator();
    }

    /**
     * Appends first, then routes, so a child that is an instance of two checked types is filed
     * only by the earlier check. A null child is listed but matches nothing. Example: a
     * RangeMarker named "commentRangeEnd" goes to commentRangeEnds, while a RangeMarker with an
     * unlisted name is kept only in children.
     */
    public final void addChild(ModelElement child) {
        this.children.add(child);
        if(WordTableCellProperties.class.isInstance(child)) {
            this.properties = (WordTableCellProperties)child;
        } else if(ParagraphBody.class.isInstance(child)) {
            this.cellBookmarks.add((ParagraphBody)child);
        } else if(BlockSdtElement.class.isInstance(child)) {
            this.drawingInfos.add((BlockSdtElement)child);
        } else if(ParagraphElement.class.isInstance(child)) {
            this.paragraphs3.add((ParagraphElement)child);
        } else if(TableElement.class.isInstance(child)) {
            this.paragraphs6.add((TableElement)child);
        } else if(ProofErrElement.class.isInstance(child)) {
            this.breaks.add((ProofErrElement)child);
        } else if(PermStartElement.class.isInstance(child)) {
            this.images.add((PermStartElement)child);
        } else if(PermEndElement.class.isInstance(child)) {
            this.fieldCodes.add((PermEndElement)child);
        } else if(BookmarkStartElement.class.isInstance(child)) {
            this.lineBreaks.add((BookmarkStartElement)child);
        } else if(RangeMarker.class.isInstance(child)) {
            // Comment-range starts and ends both arrive as RangeMarker here, while move-range
            // starts come as MoveRangeStart below; the name must match exactly, case included.
            RangeMarker marker = (RangeMarker)child;
            if(marker.name.equals("bookmarkEnd")) {
                this.bookmarkEnds.add(marker);
            } else if(marker.name.equals("moveFromRangeEnd")) {
                this.moveFromRangeEnds.add(marker);
            } else if(marker.name.equals("moveToRangeEnd")) {
                this.moveToRangeEnds.add(marker);
            } else if(marker.name.equals("commentRangeStart")) {
                this.commentRangeStarts.add(marker);
            } else if(marker.name.equals("commentRangeEnd")) {
                this.commentRangeEnds.add(marker);
            }
        } else if(MoveRangeStart.class.isInstance(child)) {
            MoveRangeStart rangeStart = (MoveRangeStart)child;
            if(rangeStart.name.equals("moveFromRangeStart")) {
                this.moveFromRangeStarts.add(rangeStart);
            } else if(rangeStart.name.equals("moveToRangeStart")) {
                this.moveToRangeStarts.add(rangeStart);
            }
        } else if(CustomXmlRangeStartElement.class.isInstance(child)) {
            // The four custom-XML start kinds share one type, so the name alone picks the list and
            // any other name is only kept in children.
            CustomXmlRangeStartElement xmlRangeStart = (CustomXmlRangeStartElement)child;
            if(xmlRangeStart.name.equals("customXmlInsRangeStart")) {
                this.customXmlInsRangeStarts.add(xmlRangeStart);
            } else if(xmlRangeStart.name.equals("customXmlDelRangeStart")) {
                this.customXmlDelRangeStarts.add(xmlRangeStart);
            } else if(xmlRangeStart.name.equals("customXmlMoveFromRangeStart")) {
                this.customXmlMoveFromRangeStarts.add(xmlRangeStart);
            } else if(xmlRangeStart.name.equals("customXmlMoveToRangeStart")) {
                this.customXmlMoveToRangeStarts.add(xmlRangeStart);
            }
        } else if(CustomXmlRangeEndElement.class.isInstance(child)) {
            // Mirrors the start branch with the matching end names, so paired start and end
            // markers land in lists with the same prefix.
            CustomXmlRangeEndElement xmlRangeEnd = (CustomXmlRangeEndElement)child;
            if(xmlRangeEnd.name.equals("customXmlInsRangeEnd")) {
                this.customXmlInsRangeEnds.add(xmlRangeEnd);
            } else if(xmlRangeEnd.name.equals("customXmlDelRangeEnd")) {
                this.customXmlDelRangeEnds.add(xmlRangeEnd);
            } else if(xmlRangeEnd.name.equals("customXmlMoveFromRangeEnd")) {
                this.customXmlMoveFromRangeEnds.add(xmlRangeEnd);
            } else if(xmlRangeEnd.name.equals("customXmlMoveToRangeEnd")) {
                this.customXmlMoveToRangeEnds.add(xmlRangeEnd);
            }
        } else if(ContentContainer.class.isInstance(child)) {
            // A null name here, or in any other name-checked branch, makes equals throw after the
            // child is already in children, leaving that list one entry ahead of the typed lists.
            ContentContainer revision = (ContentContainer)child;
            if(revision.name.equals("ins")) {
                this.insRevisions.add(revision);
            } else if(revision.name.equals("del")) {
                this.delRevisions.add(revision);
            } else if(revision.name.equals("moveFrom")) {
                this.moveFromRevisions.add(revision);
            } else if(revision.name.equals("moveTo")) {
                this.moveToRevisions.add(revision);
            }
        } else if(MathParaElement.class.isInstance(child)) {
            this.comments.add((MathParaElement)child);
        } else if(Annotation.class.isInstance(child)) {
            this.annotations.add((Annotation)child);
        } else if(RunRevision.class.isInstance(child)) {
            this.runRevisions.add((RunRevision)child);
        }
    }
}
