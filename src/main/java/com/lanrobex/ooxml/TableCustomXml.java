/*
 * Holds the children of one container element in source order and also files each child into typed
 * public lists by its runtime type. For some types the list is also chosen by the child's tag or
 * name string. childIterator walks the complete ordered list, while callers read the typed lists
 * directly for grouped access. Both views are filled only through addChild, so a child added any
 * other way appears in neither.
 */
package com.lanrobex.ooxml;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableCustomXml extends ContainerElement {

	/**
	 * Every child passed to addChild is appended here, whether or not it also matched a typed
	 * list, so this is the only complete record of document order.
	 */
	@Nonnull
	private List<ModelElement> children = new LinkedList<ModelElement>();

	/**
	 * Iterates over child elements, in the order they appear in the XML source document.
	 */
	public final Iterator<ModelElement> childIterator() {
		// This is the list's own iterator, so calling addChild during iteration makes the next
		// step throw ConcurrentModificationException, and removing through it leaves the typed
		// lists unchanged.
		return children.iterator();
	}

	/**
	 * Holds only the most recently added CustomXmlPrElement and stays null until one arrives.
	 */
	public CustomXmlPrElement properties;
	/**
	 * The typed lists start empty and are only appended to by addChild, so each keeps source order
	 * among its own elements.
	 */
	public List<TableRowElement> rows = new LinkedList<TableRowElement>();
	public List<TableCustomXml> nestedTables = new LinkedList<TableCustomXml>();
	public List<SdtBlock> cells = new LinkedList<SdtBlock>();
	public List<BookmarkStartElement> runs = new LinkedList<BookmarkStartElement>();
	public List<RangeMarker> bookmarkEnds = new LinkedList<RangeMarker>();
	public List<MoveRangeStart> moveFromRangeStarts = new LinkedList<MoveRangeStart>();
	public List<RangeMarker> moveFromRangeEnds = new LinkedList<RangeMarker>();
	public List<MoveRangeStart> moveToRangeStarts = new LinkedList<MoveRangeStart>();
	public List<RangeMarker> moveToRangeEnds = new LinkedList<RangeMarker>();
	public List<RangeMarker> commentRangeStarts = new LinkedList<RangeMarker>();
	public List<RangeMarker> commentRangeEnds = new LinkedList<RangeMarker>();
	public List<CustomXmlRangeStartElement> customXmlInsRangeStarts = new LinkedList<CustomXmlRangeStartElement>();
	public List<CustomXmlRangeEndElement> customXmlInsRangeEnds = new LinkedList<CustomXmlRangeEndElement>();
	public List<CustomXmlRangeStartElement> customXmlDelRangeStarts = new LinkedList<CustomXmlRangeStartElement>();
	public List<CustomXmlRangeEndElement> customXmlDelRangeEnds = new LinkedList<CustomXmlRangeEndElement>();
	public List<CustomXmlRangeStartElement> customXmlMoveFromRangeStarts = new LinkedList<CustomXmlRangeStartElement>();
	public List<CustomXmlRangeEndElement> customXmlMoveFromRangeEnds = new LinkedList<CustomXmlRangeEndElement>();
	public List<CustomXmlRangeStartElement> customXmlMoveToRangeStarts = new LinkedList<CustomXmlRangeStartElement>();
	public List<CustomXmlRangeEndElement> customXmlMoveToRangeEnds = new LinkedList<CustomXmlRangeEndElement>();
	public List<ContentContainer> insertions = new LinkedList<ContentContainer>();
	public List<ContentContainer> deletions = new LinkedList<ContentContainer>();
	public List<ContentContainer> moveFroms = new LinkedList<ContentContainer>();
	public List<ContentContainer> moveTos = new LinkedList<ContentContainer>();
	public List<MathParaElement> comments = new LinkedList<MathParaElement>();
	public List<Annotation> annotations = new LinkedList<Annotation>();

	/**
	 * Store a child element in the lists determined by the children's element types.
	 */
	public final void addChild(ModelElement child) {
		children.add(child);
		// Type tests run top to bottom and stop at the first match, so a child that is an instance
		// of several listed types is filed only under the earliest one.
		if (CustomXmlPrElement.class.isInstance(child)) {
			properties = (CustomXmlPrElement) child;
		}
		else if (TableRowElement.class.isInstance(child)) {
			rows.add((TableRowElement) child);
		}
		else if (TableCustomXml.class.isInstance(child)) {
			nestedTables.add((TableCustomXml) child);
		}
		else if (SdtBlock.class.isInstance(child)) {
			cells.add((SdtBlock) child);
		}
		else if (BookmarkStartElement.class.isInstance(child)) {
			runs.add((BookmarkStartElement) child);
		}
		else if (RangeMarker.class.isInstance(child)) {
			// RangeMarker children are split by exact tagName, so tagName must be non-null. For
			// example, "commentRangeEnd" goes to commentRangeEnds, while a tagName outside the
			// five handled strings leaves the child only in children.
			RangeMarker o = (RangeMarker) child;
			if (o.tagName.equals("bookmarkEnd")) {
				bookmarkEnds.add(o);
			}
			else if (o.tagName.equals("moveFromRangeEnd")) {
				moveFromRangeEnds.add(o);
			}
			else if (o.tagName.equals("moveToRangeEnd")) {
				moveToRangeEnds.add(o);
			}
			else if (o.tagName.equals("commentRangeStart")) {
				commentRangeStarts.add(o);
			}
			else if (o.tagName.equals("commentRangeEnd")) {
				commentRangeEnds.add(o);
			}
		}
		else if (MoveRangeStart.class.isInstance(child)) {
			// Only the names "moveFromRangeStart" and "moveToRangeStart" are filed, and any other
			// name is kept only in children.
			MoveRangeStart o = (MoveRangeStart) child;
			if (o.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add(o);
			}
			else if (o.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add(o);
			}
		}
		else if (CustomXmlRangeStartElement.class.isInstance(child)) {
			// The four name strings are compared exactly and case-sensitively. A start element
			// with an unrecognized name is recorded only in the ordered list.
			CustomXmlRangeStartElement o = (CustomXmlRangeStartElement) child;
			if (o.name.equals("customXmlInsRangeStart")) {
				customXmlInsRangeStarts.add(o);
			}
			else if (o.name.equals("customXmlDelRangeStart")) {
				customXmlDelRangeStarts.add(o);
			}
			else if (o.name.equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStarts.add(o);
			}
			else if (o.name.equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStarts.add(o);
			}
		}
		else if (CustomXmlRangeEndElement.class.isInstance(child)) {
			CustomXmlRangeEndElement o = (CustomXmlRangeEndElement) child;
			if (o.name.equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnds.add(o);
			}
			else if (o.name.equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnds.add(o);
			}
			else if (o.name.equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnds.add(o);
			}
			else if (o.name.equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnds.add(o);
			}
		}
		else if (ContentContainer.class.isInstance(child)) {
			// With the name "moveTo", the first three comparisons fail and the child lands in
			// moveTos. A name other than the four handled ones is recorded only in children.
			ContentContainer o = (ContentContainer) child;
			if (o.name.equals("ins")) {
				insertions.add(o);
			}
			else if (o.name.equals("del")) {
				deletions.add(o);
			}
			else if (o.name.equals("moveFrom")) {
				moveFroms.add(o);
			}
			else if (o.name.equals("moveTo")) {
				moveTos.add(o);
			}
		}
		else if (MathParaElement.class.isInstance(child)) {
			comments.add((MathParaElement) child);
		}
		else if (Annotation.class.isInstance(child)) {
			annotations.add((Annotation) child);
		}

	}

	/**
	 * Neither alias nor title is touched by addChild, and alias may be null.
	 */
	@Nullable
	public String alias;

	@Nonnull
	public String title;

}
