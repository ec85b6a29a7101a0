/*
 * Stores the content of one ruby part twice: as a private list of all children in arrival order,
 * and as typed public lists that start empty. addChild fills both at once and puts each child into
 * at most one typed list. Range markers, custom XML ranges and nested ContentContainer children
 * are sorted by their exact name string, so a child of one of those types with an unlisted name is
 * kept only in the ordered list. RubyRun holds instances of this class in its rt and rubyBase
 * slots, also chosen by name.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * Content of a ruby text or base part. Routing works like TableRowElement.addChild, but with runs,
 * breaks, images and field codes instead of properties, hyperlinks and drawings. Not thread-safe.
 */
@NotThreadSafe
public class RubyText extends ModelElement {
    /**
     * Each list keeps children in arrival order. Go by the declared element type: breaks holds
     * ProofErrElement children, images PermStartElement, fieldCodes PermEndElement and lineBreaks
     * BookmarkStartElement.
     */
    public List<RunElement> runs;
    public List<ProofErrElement> breaks;
    public List<PermStartElement> images;
    public List<PermEndElement> fieldCodes;
    public List<BookmarkStartElement> lineBreaks;
    /**
     * The RangeMarker lists share one element type and are told apart only by the marker's name in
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
     * Nested ContentContainer children, split by their name into these four lists.
     */
    public List<ContentContainer> insertions;
    public List<ContentContainer> deletions;
    public List<ContentContainer> moveFroms;
    public List<ContentContainer> moveTos;
    /**
     * MathParaElement children are filed in the list called comments.
     */
    public List<MathParaElement> comments;
    public List<Annotation> annotations;
    /**
     * Holds every child given to addChild, including null and any child no typed list accepts.
     */
    @Nonnull
    private List<ModelElement> children;

    /**
     * Creates every typed list up front, so each can be read or added to without a null check,
     * even when no child of that kind arrives.
     */
    public RubyText() {
        children = new LinkedList<ModelElement>();
        runs = new ArrayList<RunElement>();
        breaks = new ArrayList<ProofErrElement>();
        images = new ArrayList<PermStartElement>();
        fieldCodes = new ArrayList<PermEndElement>();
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
     * Appends before routing, so the ordered list stays complete even when routing drops the
     * child. Only the first matching isInstance test runs. A null child is appended but fails
     * every isInstance call and reaches no typed list.
     */
    public final void addChild(ModelElement child) {
        this.children.add(child);
        // RunElement is tested first, so a child that is also an instance of a later type would go
        // to runs.
        if (RunElement.class.isInstance(child)) {
            this.runs.add((RunElement) child);
        } else if (ProofErrElement.class.isInstance(child)) {
            this.breaks.add((ProofErrElement) child);
        } else if (PermStartElement.class.isInstance(child)) {
            this.images.add((PermStartElement) child);
        } else if (PermEndElement.class.isInstance(child)) {
            this.fieldCodes.add((PermEndElement) child);
        } else if (BookmarkStartElement.class.isInstance(child)) {
            this.lineBreaks.add((BookmarkStartElement) child);
        } else if (RangeMarker.class.isInstance(child)) {
            // Names are compared exactly and case-sensitively, and the name must be non-null
            // because equals is called on it. For example, a marker named BookmarkEnd differs in
            // case from bookmarkEnd and is kept only in children.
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
            // Only the names moveFromRangeStart and moveToRangeStart are filed; the matching ends
            // arrive as RangeMarker values in the branch above.
            MoveRangeStart rangeStart = (MoveRangeStart) child;
            if (rangeStart.name.equals("moveFromRangeStart")) {
                this.moveFromRangeStarts.add(rangeStart);
            } else if (rangeStart.name.equals("moveToRangeStart")) {
                this.moveToRangeStarts.add(rangeStart);
            }
        } else if (CustomXmlRangeStartElement.class.isInstance(child)) {
            // Four custom XML range kinds share this type, and the Ins, Del, MoveFrom or MoveTo
            // part of the name picks the list. The end branch below mirrors this with End names.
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
            // A nested container goes to a list by its name. One named ins is added to insertions
            // and also stays in children, so both hold the same object.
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
            // Annotation is the last branch; any child of another type reaches no typed list and
            // is kept only in children.
            this.annotations.add((Annotation) child);
        }
    }
}
