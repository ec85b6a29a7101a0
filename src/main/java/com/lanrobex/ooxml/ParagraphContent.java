/*
 * Builds a paragraph-level content node that keeps its children twice: once in one ordered list of
 * every child, and once sorted into typed public lists by the first class check that matches.
 * Callers feed children through addChild and then either walk childIterator for the full sequence
 * or read a typed list directly. Marker and revision-container children are further split by their
 * name string, so a child of the right class whose name matches none of the tested strings is kept
 * only in the ordered list. The constructor creates every list, so readers see an empty list
 * rather than null unless a caller reassigns a public field.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class ParagraphContent extends ContainerElement
{
    /**
     * Holds every child passed to addChild, in call order, including those that reach no typed
     * list; appending to a LinkedList takes constant time.
     */
    @Nonnull
    private List<ModelElement> children;

    /**
     * The list a child enters is set by addChild's class and name tests, not by the field name:
     * for example hyperlinks receives MetafileHeader children and tables receives ParagraphElement
     * children.
     */
    public List<ParagraphBody> textRuns;
    public List<MetafileHeader> hyperlinks;
    public List<ParagraphElement> tables;
    public List<TableElement> drawings;
    public List<ProofErrElement> frames;
    public List<PermStartElement> images;
    public List<PermEndElement> fieldCodes;
    public List<BookmarkStartElement> lineBreaks;
    /**
     * These RangeMarker lists split one class by name: bookmarkEnds, moveFromRangeEnds,
     * moveToRangeEnds, commentRangeStarts and commentRangeEnds each take only the marker with the
     * matching name.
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
    public List<ContentContainer> insertions;
    public List<ContentContainer> deletions;
    public List<ContentContainer> moveFroms;
    public List<ContentContainer> moveTos;
    public List<MathParaElement> contentControls;
    public List<Annotation> annotations;

    /**
     * Creates every list up front so addChild can append without null checks, and a kind that
     * never occurs reads as an empty list.
     */
    public ParagraphContent()
    {
        children = new LinkedList<>();

        textRuns = new ArrayList<>();
        hyperlinks = new ArrayList<>();
        tables = new ArrayList<>();
        drawings = new ArrayList<>();
        frames = new ArrayList<>();
        images = new ArrayList<>();
        fieldCodes = new ArrayList<>();
        lineBreaks = new ArrayList<>();
        bookmarkEnds = new ArrayList<>();
        moveFromRangeStarts = new ArrayList<>();
        moveFromRangeEnds = new ArrayList<>();
        moveToRangeStarts = new ArrayList<>();
        moveToRangeEnds = new ArrayList<>();
        commentRangeStarts = new ArrayList<>();
        commentRangeEnds = new ArrayList<>();
        customXmlInsRangeStarts = new ArrayList<>();
        customXmlInsRangeEnds = new ArrayList<>();
        customXmlDelRangeStarts = new ArrayList<>();
        customXmlDelRangeEnds = new ArrayList<>();
        customXmlMoveFromRangeStarts = new ArrayList<>();
        customXmlMoveFromRangeEnds = new ArrayList<>();
        customXmlMoveToRangeStarts = new ArrayList<>();
        customXmlMoveToRangeEnds = new ArrayList<>();
        insertions = new ArrayList<>();
        deletions = new ArrayList<>();
        moveFroms = new ArrayList<>();
        moveTos = new ArrayList<>();
        contentControls = new ArrayList<>();
        annotations = new ArrayList<>();
    }

    /**
     * Iterates the combined child list in the order addChild was called; removing through this
     * iterator changes that list only, so the typed lists would still hold the removed child.
     */
    public final Iterator<ModelElement> childIterator()
    {
        return children.iterator();
    }

    public final void addChild(ModelElement child)
    {
        // The child is appended before any test, so even a child no branch accepts, or a null, is
        // kept here; isInstance returns false for null, so a null reaches no typed list.
        children.add(child);

        // The checks run top to bottom and stop at the first match, so an object that is an
        // instance of two tested types lands only in the earlier list; reordering these branches
        // changes where such children go.
        if (ParagraphBody.class.isInstance(child))
        {
            textRuns.add((ParagraphBody) child);
        }
        else if (MetafileHeader.class.isInstance(child))
        {
            hyperlinks.add((MetafileHeader) child);
        }
        else if (ParagraphElement.class.isInstance(child))
        {
            tables.add((ParagraphElement) child);
        }
        else if (TableElement.class.isInstance(child))
        {
            drawings.add((TableElement) child);
        }
        else if (ProofErrElement.class.isInstance(child))
        {
            frames.add((ProofErrElement) child);
        }
        else if (PermStartElement.class.isInstance(child))
        {
            images.add((PermStartElement) child);
        }
        else if (PermEndElement.class.isInstance(child))
        {
            fieldCodes.add((PermEndElement) child);
        }
        else if (BookmarkStartElement.class.isInstance(child))
        {
            lineBreaks.add((BookmarkStartElement) child);
        }
        else if (RangeMarker.class.isInstance(child))
        {
            // RangeMarker children are sorted by their name string; for example a marker named
            // commentRangeStart goes to commentRangeStarts, while one named bookmarkStart matches
            // nothing and stays only in children. A null name makes equals throw
            // NullPointerException after the child is already in children.
            RangeMarker rangeMarker = (RangeMarker) child;
            if (rangeMarker.name.equals("bookmarkEnd"))
            {
                bookmarkEnds.add(rangeMarker);
            }
            else if (rangeMarker.name.equals("moveFromRangeEnd"))
            {
                moveFromRangeEnds.add(rangeMarker);
            }
            else if (rangeMarker.name.equals("moveToRangeEnd"))
            {
                moveToRangeEnds.add(rangeMarker);
            }
            else if (rangeMarker.name.equals("commentRangeStart"))
            {
                commentRangeStarts.add(rangeMarker);
            }
            else if (rangeMarker.name.equals("commentRangeEnd"))
            {
                commentRangeEnds.add(rangeMarker);
            }
        }
        else if (MoveRangeStart.class.isInstance(child))
        {
            // MoveRangeStart is tested only after RangeMarker, so an instance of both would be
            // sorted as a RangeMarker; here only the moveFromRangeStart and moveToRangeStart names
            // are filed.
            MoveRangeStart rangeStart2 = (MoveRangeStart) child;
            if (rangeStart2.name.equals("moveFromRangeStart"))
            {
                moveFromRangeStarts.add(rangeStart2);
            }
            else if (rangeStart2.name.equals("moveToRangeStart"))
            {
                moveToRangeStarts.add(rangeStart2);
            }
        }
        else if (CustomXmlRangeStartElement.class.isInstance(child))
        {
            // Custom XML start markers are split four ways by name; the comparison is exact and
            // case sensitive, so customxmlinsrangestart would reach no list.
            CustomXmlRangeStartElement customXmlRangeStart2 = (CustomXmlRangeStartElement) child;
            if (customXmlRangeStart2.name.equals("customXmlInsRangeStart"))
            {
                customXmlInsRangeStarts.add(customXmlRangeStart2);
            }
            else if (customXmlRangeStart2.name.equals("customXmlDelRangeStart"))
            {
                customXmlDelRangeStarts.add(customXmlRangeStart2);
            }
            else if (customXmlRangeStart2.name.equals("customXmlMoveFromRangeStart"))
            {
                customXmlMoveFromRangeStarts.add(customXmlRangeStart2);
            }
            else if (customXmlRangeStart2.name.equals("customXmlMoveToRangeStart"))
            {
                customXmlMoveToRangeStarts.add(customXmlRangeStart2);
            }
        }
        else if (CustomXmlRangeEndElement.class.isInstance(child))
        {
            // End markers mirror the start branch with the matching End names, so a start and its
            // end land in paired lists such as customXmlInsRangeStarts and customXmlInsRangeEnds.
            CustomXmlRangeEndElement customXmlRangeEnd2 = (CustomXmlRangeEndElement) child;
            if (customXmlRangeEnd2.name.equals("customXmlInsRangeEnd"))
            {
                customXmlInsRangeEnds.add(customXmlRangeEnd2);
            }
            else if (customXmlRangeEnd2.name.equals("customXmlDelRangeEnd"))
            {
                customXmlDelRangeEnds.add(customXmlRangeEnd2);
            }
            else if (customXmlRangeEnd2.name.equals("customXmlMoveFromRangeEnd"))
            {
                customXmlMoveFromRangeEnds.add(customXmlRangeEnd2);
            }
            else if (customXmlRangeEnd2.name.equals("customXmlMoveToRangeEnd"))
            {
                customXmlMoveToRangeEnds.add(customXmlRangeEnd2);
            }
        }
        else if (ContentContainer.class.isInstance(child))
        {
            // Revision containers go to insertions, deletions, moveFroms or moveTos for the names
            // ins, del, moveFrom and moveTo; any other name leaves the container only in children.
            ContentContainer contentContainer = (ContentContainer) child;
            if (contentContainer.name.equals("ins"))
            {
                insertions.add(contentContainer);
            }
            else if (contentContainer.name.equals("del"))
            {
                deletions.add(contentContainer);
            }
            else if (contentContainer.name.equals("moveFrom"))
            {
                moveFroms.add(contentContainer);
            }
            else if (contentContainer.name.equals("moveTo"))
            {
                moveTos.add(contentContainer);
            }
        }
        else if (MathParaElement.class.isInstance(child))
        {
            contentControls.add((MathParaElement) child);
        }
        else if (Annotation.class.isInstance(child))
        {
            // Annotation is the last test, so an object that is also one of the earlier classes
            // never reaches annotations.
            annotations.add((Annotation) child);
        }

    }
}
