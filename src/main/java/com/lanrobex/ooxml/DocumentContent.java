/*
 * Holds an ordered list of child model elements and, alongside it, typed lists that index the same
 * children by class and, for marker and container kinds, by their tag or name string. add2 is the
 * only method that fills these lists: it appends to the ordered list, then files the child into at
 * most one typed list. iterator walks the ordered list. Callers that change the public typed lists
 * directly bypass the ordered list, so the two views agree only when every element goes through
 * add2.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * The lists are plain unsynchronized collections, which matches the not-thread-safe annotation.
 */
@NotThreadSafe
public class DocumentContent extends ModelElement {

    /**
     * Keeps every added child, in insertion order, including children that match no typed list; it
     * is reachable only through iterator.
     */
    @Nonnull
    private List<ModelElement> children = new LinkedList<ModelElement>();

    /**
     * Public, mutable lists; add2 puts each child into at most one of them, and callers may read
     * or alter them directly.
     */
    public List<ParagraphBody> textRuns = new ArrayList<ParagraphBody>();
    public List<BlockSdtElement> drawingObjects = new ArrayList<BlockSdtElement>();
    public List<ParagraphElement> tables = new ArrayList<ParagraphElement>();
    public List<TableElement> shapes = new ArrayList<TableElement>();
    public List<ProofErrElement> hyperlinks = new ArrayList<ProofErrElement>();
    public List<PermStartElement> fields = new ArrayList<PermStartElement>();
    public List<PermEndElement> footnotes = new ArrayList<PermEndElement>();
    public List<BookmarkStartElement> pictures = new ArrayList<BookmarkStartElement>();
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
    public List<ContentContainer> insertions = new ArrayList<ContentContainer>();
    public List<ContentContainer> deletions = new ArrayList<ContentContainer>();
    public List<ContentContainer> moveFroms = new ArrayList<ContentContainer>();
    public List<ContentContainer> moveTos = new ArrayList<ContentContainer>();
    public List<MathParaElement> comments = new ArrayList<MathParaElement>();
    public List<Annotation> annotations = new ArrayList<Annotation>();
    public List<RubyRun> rubyRuns = new ArrayList<RubyRun>();

    /**
     * Returns the backing list's own iterator, so its remove() drops a child from the ordered list
     * but leaves it in any typed list; calling add2 during iteration makes the next step throw
     * ConcurrentModificationException.
     */
    public final Iterator<ModelElement> iterator() {
        return children.iterator();
    }

    /**
     * Branches are tested in order and the first matching class wins, so if one of these types
     * extends another, reordering them changes where a child is filed. A null child fails every
     * isInstance test and is stored only in the ordered list.
     */
    public final void add2(ModelElement child) {
        children.add(child);

        if (ParagraphBody.class.isInstance(child)) {
            textRuns.add((ParagraphBody) child);
        } else if (BlockSdtElement.class.isInstance(child)) {
            drawingObjects.add((BlockSdtElement) child);
        } else if (ParagraphElement.class.isInstance(child)) {
            tables.add((ParagraphElement) child);
        } else if (TableElement.class.isInstance(child)) {
            shapes.add((TableElement) child);
        } else if (ProofErrElement.class.isInstance(child)) {
            hyperlinks.add((ProofErrElement) child);
        } else if (PermStartElement.class.isInstance(child)) {
            fields.add((PermStartElement) child);
        } else if (PermEndElement.class.isInstance(child)) {
            footnotes.add((PermEndElement) child);
        } else if (BookmarkStartElement.class.isInstance(child)) {
            pictures.add((BookmarkStartElement) child);
        } else if (RangeMarker.class.isInstance(child)) {
        	// Markers are split by tagName, which must be non-null because equals is called on it;
        	// a marker with any tag not listed below stays only in the ordered list.
        	RangeMarker rangeMarker = (RangeMarker) child;
			if( rangeMarker.tagName.equals( "bookmarkEnd" ) )
				bookmarkEnds.add( rangeMarker );
			else if( rangeMarker.tagName.equals( "moveFromRangeEnd" ) )
				moveFromRangeEnds.add( rangeMarker );
			else if( rangeMarker.tagName.equals( "moveToRangeEnd" ) )
				moveToRangeEnds.add( rangeMarker );
			else if( rangeMarker.tagName.equals( "commentRangeStart" ) )
				commentRangeStarts.add( rangeMarker );
			else if( rangeMarker.tagName.equals( "commentRangeEnd" ) )
				commentRangeEnds.add( rangeMarker );
        } else if (MoveRangeStart.class.isInstance(child)) {
        	MoveRangeStart rangeStart = (MoveRangeStart) child;
			// Only the two names below are filed; any other name leaves the element in the ordered
			// list alone.
			if( rangeStart.name.equals( "moveFromRangeStart" ) )
				moveFromRangeStarts.add( rangeStart );
			else if( rangeStart.name.equals( "moveToRangeStart" ) )
				moveToRangeStarts.add( rangeStart );
        } else if (CustomXmlRangeStartElement.class.isInstance(child)) {
        	CustomXmlRangeStartElement customXmlRangeStart = (CustomXmlRangeStartElement) child;
			// Four names are recognised here, each going to its own start list; other names are
			// not filed.
			if( customXmlRangeStart.name.equals( "customXmlInsRangeStart" ) )
				customXmlInsRangeStarts.add( customXmlRangeStart );
			else if( customXmlRangeStart.name.equals( "customXmlDelRangeStart" ) )
				customXmlDelRangeStarts.add( customXmlRangeStart );
			else if( customXmlRangeStart.name.equals( "customXmlMoveFromRangeStart" ) )
				customXmlMoveFromRangeStarts.add( customXmlRangeStart );
			else if( customXmlRangeStart.name.equals( "customXmlMoveToRangeStart" ) )
				customXmlMoveToRangeStarts.add( customXmlRangeStart );
        } else if (CustomXmlRangeEndElement.class.isInstance(child)) {
        	CustomXmlRangeEndElement customXmlRangeEnd = (CustomXmlRangeEndElement) child;
			if( customXmlRangeEnd.name.equals( "customXmlInsRangeEnd" ) )
				customXmlInsRangeEnds.add( customXmlRangeEnd );
			else if( customXmlRangeEnd.name.equals( "customXmlDelRangeEnd" ) )
				customXmlDelRangeEnds.add( customXmlRangeEnd );
			else if( customXmlRangeEnd.name.equals( "customXmlMoveFromRangeEnd" ) )
				customXmlMoveFromRangeEnds.add( customXmlRangeEnd );
			else if( customXmlRangeEnd.name.equals( "customXmlMoveToRangeEnd" ) )
				customXmlMoveToRangeEnds.add( customXmlRangeEnd );
        } else if (ContentContainer.class.isInstance(child)) {
        	ContentContainer contentContainer = (ContentContainer) child;
			// Containers are filed by name: "ins", "del", "moveFrom" or "moveTo"; any other name
			// is kept only in the ordered list.
			if( contentContainer.name.equals( "ins" ) )
				insertions.add( contentContainer );
			else if( contentContainer.name.equals( "del" ) )
				deletions.add( contentContainer );
			else if( contentContainer.name.equals( "moveFrom" ) )
				moveFroms.add( contentContainer );
			else if( contentContainer.name.equals( "moveTo" ) )
				moveTos.add( contentContainer );
        } else if (MathParaElement.class.isInstance(child)) {
            comments.add( (MathParaElement) child );
        } else if (Annotation.class.isInstance(child)) {
            annotations.add( (Annotation) child );
        } else if (RubyRun.class.isInstance(child)) {
            rubyRuns.add( (RubyRun) child );
        }
    }
}
