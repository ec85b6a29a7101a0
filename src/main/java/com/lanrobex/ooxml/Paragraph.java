/*
 * Collects a paragraph-level container's children as parsed from XML, appending every child to an
 * ordered list and also filing it under at most one public typed list or the single properties
 * slot. addChild checks CustomXmlPrElement first, then the remaining classes in a fixed order.
 * Range markers and revision containers are split further by their tag or name strings. Callers
 * walk document order with childIterator and read grouped children through the typed lists, which
 * stay consistent with it only when children go through addChild. Paragraph and Body children may
 * nest, so the model forms a tree.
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
 * There is no synchronization: addChild writes the ordered list and then a typed list or
 * properties as two steps, so an instance must be filled and read from one thread at a time.
 */
@NotThreadSafe
public class Paragraph extends ContainerElement {

	/**
	 * Gains one entry per addChild call, in call order, including children that no typed list
	 * takes.
	 */
	@Nonnull
	private List<ModelElement> children = new LinkedList<ModelElement>();

	/**
	 * Iterates over child elements, in the order they appear in the XML source document.
	 */
	public final Iterator<ModelElement> childIterator() {
		// Removal through this iterator affects the ordered list only, leaving the typed lists and
		// properties unchanged.
		return children.iterator();
	}

	/**
	 * Holds only the most recent CustomXmlPrElement child, since each later one replaces the
	 * previous reference, though all of them remain in the ordered list. It is null until the
	 * first one arrives.
	 */
	public CustomXmlPrElement properties;
	/**
	 * Typed lists are selected by element type, not by field name; for example, runs holds
	 * RunElement children and images holds PermStartElement children. They start empty, never
	 * null, and are public, so writes to them bypass the ordered list.
	 */
	public List<Paragraph> paragraphs = new ArrayList<Paragraph>();
	public List<SmartTagElement> hyperlinks = new ArrayList<SmartTagElement>();
	public List<SdtRunElement> sdtRuns = new ArrayList<SdtRunElement>();
	public List<DirContent> innerParagraphs = new ArrayList<DirContent>();
	public List<BidiOverrideElement> documentBodies = new ArrayList<BidiOverrideElement>();
	public List<RunElement> runs = new ArrayList<RunElement>();
	public List<ProofErrElement> breaks = new ArrayList<ProofErrElement>();
	public List<PermStartElement> images = new ArrayList<PermStartElement>();
	public List<PermEndElement> fieldCodes = new ArrayList<PermEndElement>();
	public List<BookmarkStartElement> lineBreaks = new ArrayList<BookmarkStartElement>();
	/**
	 * The five RangeMarker lists are chosen by exact tagName match; a tagName of "moveToRangeEnd",
	 * for example, goes to moveToRangeEnds.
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
	 * ContentContainer children are split among these four lists by the case-sensitive names
	 * "ins", "del", "moveFrom" and "moveTo".
	 */
	public List<ContentContainer> insertions = new ArrayList<ContentContainer>();
	public List<ContentContainer> deletions = new ArrayList<ContentContainer>();
	public List<ContentContainer> moveFroms = new ArrayList<ContentContainer>();
	public List<ContentContainer> moveTos = new ArrayList<ContentContainer>();
	public List<MathParaElement> comments = new ArrayList<MathParaElement>();
	public List<Annotation> annotations = new ArrayList<Annotation>();
	public List<SimpleFieldElement> footnotes = new ArrayList<SimpleFieldElement>();
	/**
	 * Body children of a paragraph are kept here, while Paragraph children go to paragraphs, so
	 * both kinds of nesting are recorded.
	 */
	public List<Body> bodies = new ArrayList<Body>();
	public List<PartReference> bookmarks = new ArrayList<PartReference>();

	/**
	 * Store a child element in the lists determined by the children's element types.
	 */
	public final void addChild(ModelElement child) {
		// Added before classification so the ordered list is complete whichever branch below
		// matches, if any.
		children.add(child);
		// CustomXmlPrElement is tested first, so a child of that class never reaches the other
		// branches; as with the rest of the chain, only the first matching class gets the child.
		if (CustomXmlPrElement.class.isInstance(child)) {
			properties = (CustomXmlPrElement) child;
		}
		else if (Paragraph.class.isInstance(child)) {
			paragraphs.add((Paragraph) child);
		}
		else if (SmartTagElement.class.isInstance(child)) {
			hyperlinks.add((SmartTagElement) child);
		}
		else if (SdtRunElement.class.isInstance(child)) {
			sdtRuns.add((SdtRunElement) child);
		}
		else if (DirContent.class.isInstance(child)) {
			innerParagraphs.add((DirContent) child);
		}
		else if (BidiOverrideElement.class.isInstance(child)) {
			documentBodies.add((BidiOverrideElement) child);
		}
		else if (RunElement.class.isInstance(child)) {
			runs.add((RunElement) child);
		}
		else if (ProofErrElement.class.isInstance(child)) {
			breaks.add((ProofErrElement) child);
		}
		else if (PermStartElement.class.isInstance(child)) {
			images.add((PermStartElement) child);
		}
		else if (PermEndElement.class.isInstance(child)) {
			fieldCodes.add((PermEndElement) child);
		}
		else if (BookmarkStartElement.class.isInstance(child)) {
			lineBreaks.add((BookmarkStartElement) child);
		}
		else if (RangeMarker.class.isInstance(child)) {
			// equals is called on tagName, so a null tagName throws NullPointerException and
			// leaves the child in the ordered list only; unmatched tag names also stay only there.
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
			// Here the dispatch key is the name field; any value other than the two start names
			// leaves the child only in the ordered list.
			MoveRangeStart o = (MoveRangeStart) child;
			if (o.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add(o);
			}
			else if (o.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add(o);
			}
		}
		else if (CustomXmlRangeStartElement.class.isInstance(child)) {
			// Four start names map to four start lists; "customXmlMoveToRangeStart", for example,
			// goes to customXmlMoveToRangeStarts, while end elements are routed separately by the
			// next branch.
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
		else if (SimpleFieldElement.class.isInstance(child)) {
			footnotes.add((SimpleFieldElement) child);
		}
		else if (Body.class.isInstance(child)) {
			bodies.add((Body) child);
		}
		else if (PartReference.class.isInstance(child)) {
			// This is the final branch, so a child of none of the tested classes is available only
			// through childIterator.
			bookmarks.add((PartReference) child);
		}

	}

	/**
	 * label and title are public and are assigned only from outside this class; label may stay
	 * null.
	 */
	@Nullable
	public String label;

	@Nonnull
	public String title;

}
