/*
 * Builds a content node whose children are kept in one ordered list and also sorted into typed
 * public lists chosen by the first matching class test. Children enter only through addChild, and
 * childIterator reads back the full sequence, including children no typed list accepted. Range
 * markers, custom XML markers and revision containers are further divided by their name string,
 * and a name outside the tested set leaves the child only in the ordered list. All lists are
 * created in the constructor, so appends and reads need no null checks.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtContent extends ContainerElement
{
    /**
     * Every child passed to addChild, in call order, whether or not it reaches a typed list.
     */
    @Nonnull
    private List<ModelElement> children;

    /**
     * Contents follow the class tests in addChild, not the field names: cells receives
     * TableRowElement children, rows receives TableCustomXml, footnotes receives SdtBlock and
     * drawings receives BookmarkStartElement.
     */
    public List<TableRowElement> cells;
    public List<TableCustomXml> rows;
    public List<SdtBlock> footnotes;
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
     * All lists are built empty here, so a kind that never occurs reads as an empty list, not
     * null.
     */
    public SdtContent()
    {
        children = new LinkedList<>();

        cells = new ArrayList<>();
        rows = new ArrayList<>();
        footnotes = new ArrayList<>();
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

    /**
     * Returns an iterator over the live child list in insertion order; removals made through it do
     * not touch the typed lists.
     */
    public final Iterator<ModelElement> childIterator()
    {
        return children.iterator();
    }

    public final void addChild(ModelElement child)
    {
        // Appending first keeps even unmatched or null children in order; isInstance is false for
        // null, so a null goes nowhere else.
        children.add(child);

        // Only the first matching class test applies; an object that is both a TableRowElement and
        // an SdtBlock would go to cells only.
        if (TableRowElement.class.isInstance(child))
        {
            cells.add((TableRowElement) child);
        }
        else if (TableCustomXml.class.isInstance(child))
        {
            rows.add((TableCustomXml) child);
        }
        else if (SdtBlock.class.isInstance(child))
        {
            footnotes.add((SdtBlock) child);
        }
        else if (BookmarkStartElement.class.isInstance(child))
        {
            drawings.add((BookmarkStartElement) child);
        }
        else if (RangeMarker.class.isInstance(child))
        {
            // RangeMarker names pick one of five lists, and commentRangeStart is handled here
            // rather than in a start-marker branch. A null name throws NullPointerException from
            // equals, after the child is already in children.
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
            // Only moveFromRangeStart and moveToRangeStart are filed; any other name keeps the
            // child only in children.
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
            // Exact, case-sensitive name matches pick one of four start lists; other names reach
            // none.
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
            // End markers use the same four prefixes with End, filling the lists paired with the
            // start lists above.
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
            // The names ins, del, moveFrom and moveTo select the revision list; the comparison
            // fails for any other spelling, such as Ins.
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
            // Annotation is tested last, so it receives only objects that matched none of the
            // earlier classes.
            annotations.add((Annotation) child);
        }

    }

}
