/*
 * Builds the broadest of these content nodes: children go into one ordered list and into typed
 * public lists, with many class-only branches besides the name-split marker and revision branches.
 * Children arrive only through addChild, in which class tests run in a fixed order and the first
 * match decides the list; range markers, custom XML markers and revision containers are then split
 * by their name string. childIterator replays the full sequence, including children no list
 * accepted. The constructor creates every list, so readers never see null unless a caller
 * reassigns a public field.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SdtContentElement extends ContainerElement
{
    /**
     * The full child sequence in call order; each typed list holds a subset of these same objects.
     */
    @Nonnull
    private List<ModelElement> children;

    /**
     * List contents follow addChild's tests, not the field names: lists gets Paragraph, pictures
     * gets SmartTagElement, charts gets SdtRunElement, sdts gets DirContent, sections gets
     * BidiOverrideElement and styles gets RunElement children.
     */
    public List<Paragraph> lists;
    public List<SmartTagElement> pictures;
    public List<SdtRunElement> charts;
    public List<DirContent> sdts;
    public List<BidiOverrideElement> sections;
    public List<RunElement> styles;
    public List<ProofErrElement> frames;
    public List<PermStartElement> images;
    public List<PermEndElement> fieldCodes;
    public List<BookmarkStartElement> lineBreaks;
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
     * These three lists are filled by the last three branches: comments takes SimpleFieldElement,
     * settings takes Body and notes takes NoteElement children.
     */
    public List<SimpleFieldElement> comments;
    public List<Body> settings;
    public List<NoteElement> notes;

    /**
     * Creates all lists empty so a kind that never appears reads as an empty list and appends need
     * no null check.
     */
    public SdtContentElement()
    {
        children = new LinkedList<>();

        lists = new ArrayList<>();
        pictures = new ArrayList<>();
        charts = new ArrayList<>();
        sdts = new ArrayList<>();
        sections = new ArrayList<>();
        styles = new ArrayList<>();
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
        comments = new ArrayList<>();
        settings = new ArrayList<>();
        notes = new ArrayList<>();
    }

    /**
     * Live iterator over the combined list in insertion order; removing through it leaves the
     * typed lists unchanged.
     */
    public final Iterator<ModelElement> childIterator()
    {
        return children.iterator();
    }

    public final void addChild(ModelElement child)
    {
        // Appended before testing, so unmatched children and null stay in order here; null then
        // fails every isInstance test and reaches no typed list.
        children.add(child);

        // Tests run in this order and stop at the first match; for example an object that is both
        // a RunElement and a Body would land in styles, because RunElement is tested earlier.
        if (Paragraph.class.isInstance(child))
        {
            lists.add((Paragraph) child);
        }
        else if (SmartTagElement.class.isInstance(child))
        {
            pictures.add((SmartTagElement) child);
        }
        else if (SdtRunElement.class.isInstance(child))
        {
            charts.add((SdtRunElement) child);
        }
        else if (DirContent.class.isInstance(child))
        {
            sdts.add((DirContent) child);
        }
        else if (BidiOverrideElement.class.isInstance(child))
        {
            sections.add((BidiOverrideElement) child);
        }
        else if (RunElement.class.isInstance(child))
        {
            styles.add((RunElement) child);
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
            // Five RangeMarker names are filed, commentRangeStart among them; a null name throws
            // NullPointerException from equals after the child is already in children.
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
            // Only moveFromRangeStart and moveToRangeStart are kept in typed lists; other names
            // stay only in children.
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
            // Exact, case-sensitive names choose one of four start lists; other names reach none.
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
            // End markers follow the same split, filling the list paired with each start list.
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
            // ins, del, moveFrom and moveTo select the revision list; other container names stay
            // only in children.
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
            // Annotation, SimpleFieldElement, Body and NoteElement are tested after every other
            // class, so they receive only objects that none of the earlier tests matched.
            annotations.add((Annotation) child);
        }
        else if (SimpleFieldElement.class.isInstance(child))
        {
            comments.add((SimpleFieldElement) child);
        }
        else if (Body.class.isInstance(child))
        {
            settings.add((Body) child);
        }
        else if (NoteElement.class.isInstance(child))
        {
            notes.add((NoteElement) child);
        }

    }
}
