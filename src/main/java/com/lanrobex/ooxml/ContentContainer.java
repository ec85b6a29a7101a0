/*
 * Keeps every child it receives in arrival order and also files each one into at most one typed
 * public list, so callers can either walk the whole sequence or read one kind of child directly.
 * addChild fills both views: it appends first, then tests the child against a fixed chain of
 * types. For range markers, custom XML range elements and nested containers of this same class, it
 * also compares the child's name string to pick the list. A child whose type or name matches no
 * branch is kept only in the ordered sequence, so that sequence is the one complete record of what
 * was added.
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
 * Generic container matched by the names ins, del, moveFrom and moveTo in TableRowElement, RubyText and
 * this class. It can hold block, run, range, revision and math content. Not thread-safe.
 */
@NotThreadSafe
public class ContentContainer extends ModelElement {
    @Nonnull
    public String type;
    @Nonnull
    public String id;
    /**
     * author and date are optional plain strings; nothing in this class reads, checks or parses
     * them, so date is held exactly as assigned.
     */
    @Nullable
    public String author;
    @Nullable
    public String date;
    /**
     * Each typed list below keeps its children in the order addChild received them and starts
     * empty after construction. Go by the declared element type rather than the field name:
     * hyperlinks, for example, holds SmartTagElement children, and documentBodies holds
     * BidiOverrideElement children.
     */
    public List<Paragraph> paragraphs;
    public List<SmartTagElement> hyperlinks;
    public List<SdtRunElement> sdtRuns;
    public List<DirContent> paragraphs2;
    public List<BidiOverrideElement> documentBodies;
    public List<RunElement> runs;
    public List<ProofErrElement> breaks;
    public List<PermStartElement> images;
    public List<PermEndElement> fieldCodes;
    public List<BookmarkStartElement> lineBreaks;
    /**
     * All RangeMarker lists share one element type, so addChild tells them apart only by the
     * marker's name.
     */
    public List<RangeMarker> bookmarkEnds;
    /**
     * Move starts are MoveRangeStart values, while the matching move ends are plain RangeMarker
     * values in separate lists, so pairing a move's start with its end means reading two lists
     * filled by different branches.
     */
    public List<MoveRangeStart> moveFromRangeStarts;
    public List<RangeMarker> moveFromRangeEnds;
    public List<MoveRangeStart> moveToRangeStarts;
    public List<RangeMarker> moveToRangeEnds;
    public List<RangeMarker> commentRangeStarts;
    public List<RangeMarker> commentRangeEnds;
    /**
     * Eight lists cover four custom XML range kinds (Ins, Del, MoveFrom, MoveTo), each split into
     * starts and ends, and the exact element name picks the list.
     */
    public List<CustomXmlRangeStartElement> customXmlInsRangeStarts;
    public List<CustomXmlRangeEndElement> customXmlInsRangeEnds;
    public List<CustomXmlRangeStartElement> customXmlDelRangeStarts;
    public List<CustomXmlRangeEndElement> customXmlDelRangeEnds;
    public List<CustomXmlRangeStartElement> customXmlMoveFromRangeStarts;
    public List<CustomXmlRangeEndElement> customXmlMoveFromRangeEnds;
    public List<CustomXmlRangeStartElement> customXmlMoveToRangeStarts;
    public List<CustomXmlRangeEndElement> customXmlMoveToRangeEnds;
    /**
     * Nested containers of this same class, sorted by name into these four lists, let revision
     * content form a tree of ContentContainer objects.
     */
    public List<ContentContainer> insertions;
    public List<ContentContainer> deletions;
    public List<ContentContainer> moveFroms;
    public List<ContentContainer> moveTos;
    public List<MathParaElement> comments;
    public List<Annotation> annotations;
    /**
     * One list per math element type, filled by the last branches of addChild with no name check.
     */
    public List<MathAccent> mathAccents;
    public List<MathBar> mathBars;
    public List<MathBoxElement> mathBoxes;
    public List<MathBorderBox> mathBorderBoxes;
    public List<MathDelimiter> mathDelimiters;
    public List<MathEquationArray> mathEquationArrays;
    public List<MathFraction> mathFractions;
    public List<MathFunction> mathFunctions;
    public List<MathGroupChar> mathGroupChars;
    public List<MathLowerLimit> mathLowerLimits;
    public List<MathUpperLimit> mathUpperLimits;
    public List<MathMatrix> mathMatrices;
    public List<MathNary> mathNaries;
    public List<MathPhantom> mathPhantoms;
    public List<MathRadical> mathRadicals;
    public List<MathPreSubSuperscript> mathPreSubSuperscripts;
    public List<MathSubscript> mathSubscripts;
    public List<MathSubSuperscript> mathSubSuperscripts;
    public List<MathSuperscript> mathSuperscripts;
    public List<MathRun> mathRuns;
    /**
     * Holds every child ever passed to addChild, including null and any unrouted child; it is
     * private, so children() is the only way to read it.
     */
    @Nonnull
    private List<ModelElement> children;

    /**
     * Creates every typed list up front, so callers can iterate over or add to any of them without
     * a null check, even when no child of that kind ever arrives.
     */
    public ContentContainer() {
        children = new LinkedList<ModelElement>();
        paragraphs = new ArrayList<Paragraph>();
        hyperlinks = new ArrayList<SmartTagElement>();
        sdtRuns = new ArrayList<SdtRunElement>();
        paragraphs2 = new ArrayList<DirContent>();
        documentBodies = new ArrayList<BidiOverrideElement>();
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
        mathAccents = new ArrayList<MathAccent>();
        mathBars = new ArrayList<MathBar>();
        mathBoxes = new ArrayList<MathBoxElement>();
        mathBorderBoxes = new ArrayList<MathBorderBox>();
        mathDelimiters = new ArrayList<MathDelimiter>();
        mathEquationArrays = new ArrayList<MathEquationArray>();
        mathFractions = new ArrayList<MathFraction>();
        mathFunctions = new ArrayList<MathFunction>();
        mathGroupChars = new ArrayList<MathGroupChar>();
        mathLowerLimits = new ArrayList<MathLowerLimit>();
        mathUpperLimits = new ArrayList<MathUpperLimit>();
        mathMatrices = new ArrayList<MathMatrix>();
        mathNaries = new ArrayList<MathNary>();
        mathPhantoms = new ArrayList<MathPhantom>();
        mathRadicals = new ArrayList<MathRadical>();
        mathPreSubSuperscripts = new ArrayList<MathPreSubSuperscript>();
        mathSubscripts = new ArrayList<MathSubscript>();
        mathSubSuperscripts = new ArrayList<MathSubSuperscript>();
        mathSuperscripts = new ArrayList<MathSuperscript>();
        mathRuns = new ArrayList<MathRun>();
    }

    /**
     * Returns a live iterator over the private list, not a copy. Its remove() deletes from
     * children only and leaves the typed lists untouched. Calling addChild during iteration
     * typically makes the next step throw ConcurrentModificationException.
     */
    public final Iterator<ModelElement> children() {
        return this.children.iterator();
    }

    /**
     * Appending before routing keeps children complete, even when no branch accepts the child.
     * Only the first isInstance check that matches runs, so a child that is an instance of two
     * tested types goes to the earlier branch. A null child is appended but matches nothing, since
     * isInstance returns false for null.
     */
    public final void addChild(ModelElement child) {
        this.children.add(child);
        // Paragraph and DirContent have separate lists. A child is filed in paragraphs or
        // paragraphs2, never both.
        if (Paragraph.class.isInstance(child)) {
            this.paragraphs.add((Paragraph) child);
        } else if (SmartTagElement.class.isInstance(child)) {
            this.hyperlinks.add((SmartTagElement) child);
        } else if (SdtRunElement.class.isInstance(child)) {
            this.sdtRuns.add((SdtRunElement) child);
        } else if (DirContent.class.isInstance(child)) {
            this.paragraphs2.add((DirContent) child);
        } else if (BidiOverrideElement.class.isInstance(child)) {
            this.documentBodies.add((BidiOverrideElement) child);
        } else if (RunElement.class.isInstance(child)) {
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
            // Names are compared exactly and case-sensitively. A RangeMarker named
            // moveFromRangeStart, for example, matches none of these five names and ends up only
            // in children. The name must be non-null, because equals is called on it.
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
            // Only the names moveFromRangeStart and moveToRangeStart are filed; a MoveRangeStart
            // with any other name stays only in children.
            MoveRangeStart rangeStart = (MoveRangeStart) child;
            if (rangeStart.name.equals("moveFromRangeStart")) {
                this.moveFromRangeStarts.add(rangeStart);
            } else if (rangeStart.name.equals("moveToRangeStart")) {
                this.moveToRangeStarts.add(rangeStart);
            }
        } else if (CustomXmlRangeStartElement.class.isInstance(child)) {
            // The kind part of the name picks the list: customXmlDelRangeStart goes to
            // customXmlDelRangeStarts. The end branch below follows the same pattern with End
            // names.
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
            // Routing reads the child's name, not the type field declared above. A container named
            // ins goes to insertions and also stays in children, so both hold the same object.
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
            // MathParaElement children are filed in the list called comments.
            this.comments.add((MathParaElement) child);
        } else if (Annotation.class.isInstance(child)) {
            this.annotations.add((Annotation) child);
        } else if (MathAccent.class.isInstance(child)) {
            mathAccents.add((MathAccent) child);
        } else if (MathBar.class.isInstance(child)) {
            this.mathBars.add((MathBar) child);
        } else if (MathBoxElement.class.isInstance(child)) {
            this.mathBoxes.add((MathBoxElement) child);
        } else if (MathBorderBox.class.isInstance(child)) {
            this.mathBorderBoxes.add((MathBorderBox) child);
        } else if (MathDelimiter.class.isInstance(child)) {
            this.mathDelimiters.add((MathDelimiter) child);
        } else if (MathEquationArray.class.isInstance(child)) {
            this.mathEquationArrays.add((MathEquationArray) child);
        } else if (MathFraction.class.isInstance(child)) {
            this.mathFractions.add((MathFraction) child);
        } else if (MathFunction.class.isInstance(child)) {
            this.mathFunctions.add((MathFunction) child);
        } else if (MathGroupChar.class.isInstance(child)) {
            this.mathGroupChars.add((MathGroupChar) child);
        } else if (MathLowerLimit.class.isInstance(child)) {
            this.mathLowerLimits.add((MathLowerLimit) child);
        } else if (MathUpperLimit.class.isInstance(child)) {
            this.mathUpperLimits.add((MathUpperLimit) child);
        } else if (MathMatrix.class.isInstance(child)) {
            this.mathMatrices.add((MathMatrix) child);
        } else if (MathNary.class.isInstance(child)) {
            this.mathNaries.add((MathNary) child);
        } else if (MathPhantom.class.isInstance(child)) {
            this.mathPhantoms.add((MathPhantom) child);
        } else if (MathRadical.class.isInstance(child)) {
            this.mathRadicals.add((MathRadical) child);
        } else if (MathPreSubSuperscript.class.isInstance(child)) {
            this.mathPreSubSuperscripts.add((MathPreSubSuperscript) child);
        } else if (MathSubscript.class.isInstance(child)) {
            this.mathSubscripts.add((MathSubscript) child);
        } else if (MathSubSuperscript.class.isInstance(child)) {
            this.mathSubSuperscripts.add((MathSubSuperscript) child);
        } else if (MathSuperscript.class.isInstance(child)) {
            this.mathSuperscripts.add((MathSuperscript) child);
        } else if (MathRun.class.isInstance(child)) {
            // MathRun is the last branch tested, so a child of any type not listed in this chain
            // falls through every branch and remains only in children.
            this.mathRuns.add((MathRun) child);
        }
    }
}
