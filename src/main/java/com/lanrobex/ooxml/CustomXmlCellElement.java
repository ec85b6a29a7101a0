/*
 * Collects the child elements of one CustomXmlCellElement, keeping every child in order in the
 * private children list and filing each into a public slot or typed list. addChild is the only
 * writer. It stores the child in children, then a chain of instanceof tests picks one destination.
 * For shared classes such as RangeMarker, MoveRangeStart, the custom XML range elements and
 * ContentContainer, a tag name picks the list. childIterator reads back the full order, while the
 * typed fields give direct access by kind.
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
 * Content of a row-level w:customXml element. It has one CustomXmlPrElement slot and one list per child
 * kind, each kept in arrival order. Nested CustomXmlCellElement children go into subLinks, so the tree
 * can be any depth. Use from one thread at a time.
 */
@NotThreadSafe
//@formatter:off
public class CustomXmlCellElement extends ContainerElement {

	// 定义属性
	@Nullable
	public String styleId;

	@Nonnull
	public String type;

	//定义子元素

	public CustomXmlPrElement properties; 

	/**
	 * TableCellElement children in arrival order. Like every list here, it starts empty, never
	 * null, at construction.
	 */
	public List<TableCellElement> pictures;

	/**
	 * Nested custom XML cell wrappers. Each keeps its own children, so content inside them is not
	 * visible through this element's lists.
	 */
	public List<CustomXmlCellElement> subLinks;

	public List<RowSdtElement> fields;

	public List<BookmarkStartElement> texts;

	//     <code>bookmarkEnd</code>
	public List<RangeMarker> bookmarkEnds;

	//     <code>moveFromRangeStart</code>
	public List<MoveRangeStart> moveFromStarts;

	//     <code>moveFromRangeEnd</code>
	public List<RangeMarker> moveFromEnds;

	//     <code>moveToRangeStart</code>
	public List<MoveRangeStart> moveToStarts;

	//     <code>moveToRangeEnd</code>
	public List<RangeMarker> moveToEnds;

	//     <code>commentRangeStart</code>
	public List<RangeMarker> commentStarts;

	//     <code>commentRangeEnd</code>
	public List<RangeMarker> commentEnds;

	//     <code>customXmlInsRangeStart</code>
	public List<CustomXmlRangeStartElement> customXmlInsStarts;

	//     <code>customXmlInsRangeEnd</code>
	public List<CustomXmlRangeEndElement> customXmlInsEnds;

	//     <code>customXmlDelRangeStart</code>
	public List<CustomXmlRangeStartElement> customXmlDelStarts;

	//     <code>customXmlDelRangeEnd</code>
	public List<CustomXmlRangeEndElement> customXmlDelEnds;

	//     <code>customXmlMoveFromRangeStart</code>
	public List<CustomXmlRangeStartElement> customXmlMoveFromStarts;

	//     <code>customXmlMoveFromRangeEnd</code>
	public List<CustomXmlRangeEndElement> customXmlMoveFromEnds;

	//     <code>customXmlMoveToRangeStart</code>
	public List<CustomXmlRangeStartElement> customXmlMoveToStarts;

	//     <code>customXmlMoveToRangeEnd</code>
	public List<CustomXmlRangeEndElement> customXmlMoveToEnds;

	//     <code>ins</code>
	public List<ContentContainer> insertions;

	//     <code>del</code>
	public List<ContentContainer> deletions;

	//     <code>moveFrom</code>
	public List<ContentContainer> moveFroms;

	//     <code>moveTo</code>
	public List<ContentContainer> moveTos;

	public List<MathParaElement> drawings;

	public List<Annotation> comments;


	/**
	 * Every child passed to addChild in arrival order, including null and children filed in no
	 * typed field. It is the only record of children that match no test.
	 */
	@Nonnull
	private List<ModelElement> children;

	/**
	 * Creates every list empty but leaves properties unset, so properties stays null until a
	 * CustomXmlPrElement is added.
	 */
	public CustomXmlCellElement() {
		this.children = new LinkedList<ModelElement>();

		this.pictures = new ArrayList<TableCellElement>();

		this.subLinks = new ArrayList<CustomXmlCellElement>();

		this.fields = new ArrayList<RowSdtElement>();

		this.texts = new ArrayList<BookmarkStartElement>();

		//  <code>bookmarkEnd</code>
		this.bookmarkEnds = new ArrayList<RangeMarker>();

		//  <code>moveFromRangeStart</code>
		this.moveFromStarts = new ArrayList<MoveRangeStart>();

		//  <code>moveFromRangeEnd</code>
		this.moveFromEnds = new ArrayList<RangeMarker>();

		//  <code>moveToRangeStart</code>
		this.moveToStarts = new ArrayList<MoveRangeStart>();

		//  <code>moveToRangeEnd</code>
		this.moveToEnds = new ArrayList<RangeMarker>();

		//  <code>commentRangeStart</code>
		this.commentStarts = new ArrayList<RangeMarker>();

		//  <code>commentRangeEnd</code>
		this.commentEnds = new ArrayList<RangeMarker>();

		//  <code>customXmlInsRangeStart</code>
		this.customXmlInsStarts = new ArrayList<CustomXmlRangeStartElement>();

		//  <code>customXmlInsRangeEnd</code>
		this.customXmlInsEnds = new ArrayList<CustomXmlRangeEndElement>();

		//  <code>customXmlDelRangeStart</code>
		this.customXmlDelStarts = new ArrayList<CustomXmlRangeStartElement>();

		//  <code>customXmlDelRangeEnd</code>
		this.customXmlDelEnds = new ArrayList<CustomXmlRangeEndElement>();

		//  <code>customXmlMoveFromRangeStart</code>
		this.customXmlMoveFromStarts = new ArrayList<CustomXmlRangeStartElement>();

		//  <code>customXmlMoveFromRangeEnd</code>
		this.customXmlMoveFromEnds = new ArrayList<CustomXmlRangeEndElement>();

		//  <code>customXmlMoveToRangeStart</code>
		this.customXmlMoveToStarts = new ArrayList<CustomXmlRangeStartElement>();

		//  <code>customXmlMoveToRangeEnd</code>
		this.customXmlMoveToEnds = new ArrayList<CustomXmlRangeEndElement>();

		//  <code>ins</code>
		this.insertions = new ArrayList<ContentContainer>();

		//  <code>del</code>
		this.deletions = new ArrayList<ContentContainer>();

		//  <code>moveFrom</code>
		this.moveFroms = new ArrayList<ContentContainer>();

		//  <code>moveTo</code>
		this.moveTos = new ArrayList<ContentContainer>();

		this.drawings = new ArrayList<MathParaElement>();

		this.comments = new ArrayList<Annotation>();

	}

	/**
	 * Iterates the live children list. Adding a child while iterating makes the LinkedList
	 * iterator throw ConcurrentModificationException, and removing through the iterator does not
	 * touch the typed lists or properties.
	 */
	public final Iterator<ModelElement> childIterator() {
		return children.iterator();
	}

	public final void addChild(ModelElement child) {
		// Added before any test, so a child is kept here even when a name comparison below throws
		// NullPointerException.
		children.add(child);

		// The first matching type wins, so a child that is an instance of several listed types
		// goes only to the earliest. properties keeps just the latest CustomXmlPrElement.
		if (CustomXmlPrElement.class.isInstance(child)) {
			// Replacing the slot does not remove the earlier CustomXmlPrElement from children, so
			// childIterator still returns each one.
			properties = (CustomXmlPrElement) child;
		}
		else if (TableCellElement.class.isInstance(child)) {
			 pictures.add((TableCellElement) child);
		}
		else if (CustomXmlCellElement.class.isInstance(child)) {
			 subLinks.add((CustomXmlCellElement) child);
		}
		else if (RowSdtElement.class.isInstance(child)) {
			 fields.add((RowSdtElement) child);
		}
		else if (BookmarkStartElement.class.isInstance(child)) {
			 texts.add((BookmarkStartElement) child);
		}
		else if (RangeMarker.class.isInstance(child)) {
			 // tagName must be exactly bookmarkEnd, moveFromRangeEnd, moveToRangeEnd,
			 // commentRangeStart or commentRangeEnd. A null tagName throws, and any other value
			 // leaves the marker nowhere but children.
			 RangeMarker c =  (RangeMarker) child;if (c.tagName.equals("bookmarkEnd"))  bookmarkEnds.add(c);else{if (c.tagName.equals("moveFromRangeEnd"))  moveFromEnds.add(c);else{if (c.tagName.equals("moveToRangeEnd"))  moveToEnds.add(c);else{if (c.tagName.equals("commentRangeStart"))  commentStarts.add(c);else{if (c.tagName.equals("commentRangeEnd"))  commentEnds.add(c);}}}}
		} 
		else if (MoveRangeStart.class.isInstance(child)) {
			 // Uses name, not tagName. Only moveFromRangeStart and moveToRangeStart are filed,
			 // each by an exact, case-sensitive match.
			 MoveRangeStart c =  (MoveRangeStart) child;if (c.name.equals("moveFromRangeStart"))  moveFromStarts.add(c);else{if (c.name.equals("moveToRangeStart"))  moveToStarts.add(c);}
		} 
		else if (CustomXmlRangeStartElement.class.isInstance(child)) {
			 // The names customXmlInsRangeStart, customXmlDelRangeStart,
			 // customXmlMoveFromRangeStart and customXmlMoveToRangeStart choose among four lists.
			 // The comparison is exact, so a name that differs only in case is filed nowhere but
			 // children.
			 CustomXmlRangeStartElement c =  (CustomXmlRangeStartElement) child;if (c.name.equals("customXmlInsRangeStart"))  customXmlInsStarts.add(c);else{if (c.name.equals("customXmlDelRangeStart"))  customXmlDelStarts.add(c);else{if (c.name.equals("customXmlMoveFromRangeStart"))  customXmlMoveFromStarts.add(c);else{if (c.name.equals("customXmlMoveToRangeStart"))  customXmlMoveToStarts.add(c);}}}
		} 
		else if (CustomXmlRangeEndElement.class.isInstance(child)) {
			 // Same scheme as the start branch with the End names, so each End list is the
			 // counterpart of the Start list for the same kind.
			 CustomXmlRangeEndElement c =  (CustomXmlRangeEndElement) child;if (c.name.equals("customXmlInsRangeEnd"))  customXmlInsEnds.add(c);else{if (c.name.equals("customXmlDelRangeEnd"))  customXmlDelEnds.add(c);else{if (c.name.equals("customXmlMoveFromRangeEnd"))  customXmlMoveFromEnds.add(c);else{if (c.name.equals("customXmlMoveToRangeEnd"))  customXmlMoveToEnds.add(c);}}}
		} 
		else if (ContentContainer.class.isInstance(child)) {
			 // ins, del, moveFrom and moveTo share ContentContainer, and its name picks the list.
			 // A null name throws NullPointerException.
			 ContentContainer c =  (ContentContainer) child;if (c.name.equals("ins"))  insertions.add(c);else{if (c.name.equals("del"))  deletions.add(c);else{if (c.name.equals("moveFrom"))  moveFroms.add(c);else{if (c.name.equals("moveTo"))  moveTos.add(c);}}}
		} 
		else if (MathParaElement.class.isInstance(child)) {
			 drawings.add((MathParaElement) child);
		} 
		else if (Annotation.class.isInstance(child)) {
			 // Last test. A child of no listed type is held only in children and can be reached
			 // only through childIterator.
			 comments.add((Annotation) child);
		} 

	}
}
