/*
 * Collects the children of a cell-level content node in one ordered list and, in parallel, in
 * typed public lists chosen by class and, for markers and revision containers, by name. It extends
 * ModelElement directly, and its lists are filled only through addChild, which appends to the
 * ordered list and then runs a fixed sequence of class tests where the first match decides the
 * typed list. The constructor creates every list, so a kind that never appears reads as an empty
 * list.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtContentCellElement extends ModelElement
{
    /**
     * Receives every child in call order, before any type test, so no child passed to addChild is
     * left out of it.
     */
    @Nonnull
    private List<ModelElement> children;

    /**
     * Which list a child enters is set by addChild: paragraphs gets TableCellElement, shapes gets
     * CustomXmlCellElement, groups gets RowSdtElement and drawings gets BookmarkStartElement
     * children.
     */
    public List<TableCellElement> paragraphs;
    public List<CustomXmlCellElement> shapes;
    public List<RowSdtElement> groups;
    public List<BookmarkStartElement> drawings;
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
     * Every list starts empty so appends need no null checks and readers see an empty list for
     * absent kinds.
     */
    public SdtContentCellElement()
    {
        children = new LinkedList<>();

        paragraphs = new ArrayList<>();
        shapes = new ArrayList<>();
        groups = new ArrayList<>();
        drawings = new ArrayList<>();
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

    public final void addChild(ModelElement child)
    {
        // Null is accepted here; since isInstance returns false for null, a null child stops after
        // this line.
        children.add(child);

        // First match wins: the order of these tests decides the list for an object that is an
        // instance of more than one tested class, so moving a branch changes where such objects
        // go.
        if (TableCellElement.class.isInstance(child))
        {
            paragraphs.add((TableCellElement) child);
        }
        else if (CustomXmlCellElement.class.isInstance(child))
        {
            shapes.add((CustomXmlCellElement) child);
        }
        else if (RowSdtElement.class.isInstance(child))
        {
            groups.add((RowSdtElement) child);
        }
        else if (BookmarkStartElement.class.isInstance(child))
        {
            drawings.add((BookmarkStartElement) child);
        }
        else if (RangeMarker.class.isInstance(child))
        {
            // Five names are filed; for example a RangeMarker named moveFromRangeEnd goes to
            // moveFromRangeEnds, while an unknown name leaves it only in children. A null name
            // throws NullPointerException here, with the child already appended.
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
            // Two names are recognised; any other MoveRangeStart name reaches no typed list.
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
            // Name tests are exact and case sensitive; each matching start marker goes to exactly
            // one of four lists.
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
            // The same four-way split for end markers, so paired start and end lists can be read
            // side by side.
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
            // Revision containers are split by ins, del, moveFrom and moveTo; a container with
            // another name stays only in children.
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
            // Reached only when every earlier class test failed.
            annotations.add((Annotation) child);
        }

    }

}
