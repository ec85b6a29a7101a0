/*
 * Models the content of a simple field as typed lists. addChild appends every child to a private
 * list, then files it into one public list chosen by runtime type. For range markers, custom XML
 * ranges and content containers it also matches the exact name. Repeated children accumulate
 * rather than replace, so each list holds its kind in arrival order, while children keeps the
 * interleaving across kinds. The TextContent slot, properties, holds only the last one. Nested
 * SimpleFieldElement and SmartTagElement children make the whole structure a tree of these
 * classes.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class SimpleFieldElement extends ModelElement {
	@Nonnull
	private List<ModelElement> children = new LinkedList<ModelElement>();

	@Override
	public final Iterator<ModelElement> children() {
		// Returns a live iterator. Removing through it leaves the element in whichever typed list
		// received it.
		return children.iterator();
	}

	@Override
	public final void addChild(ModelElement element) {
		// Appending first means an element unrecognised by every test is still kept. A null is
		// appended and then fails every isInstance test.
		children.add(element);
		// TextContent is the only kind held in a single slot. A second one replaces the first in
		// properties, and both remain in children.
		if (TextContent.class.isInstance(element)) {
			this.properties = (TextContent) element;
			return;
		}
		// Paragraph goes to paragraphs, SmartTagElement to hyperlinks, DirContent to paragraphs2
		// and BidiOverrideElement to documentBodies. The list names follow no type, so pick each
		// list by its element type.
		if (Paragraph.class.isInstance(element)) {
			this.paragraphs.add((Paragraph) element);
			return;
		}
		if (SmartTagElement.class.isInstance(element)) {
			this.hyperlinks.add((SmartTagElement) element);
			return;
		}
		if (SdtRunElement.class.isInstance(element)) {
			this.sdtRuns.add((SdtRunElement) element);
			return;
		}
		if (DirContent.class.isInstance(element)) {
			this.paragraphs2.add((DirContent) element);
			return;
		}
		if (BidiOverrideElement.class.isInstance(element)) {
			this.documentBodies.add((BidiOverrideElement) element);
			return;
		}
		// ProofErrElement goes to breaks, PermStartElement to images, PermEndElement to fields and
		// BookmarkStartElement to lineBreaks. The first matching test wins.
		if (RunElement.class.isInstance(element)) {
			this.runs.add((RunElement) element);
			return;
		}
		if (ProofErrElement.class.isInstance(element)) {
			this.breaks.add((ProofErrElement) element);
			return;
		}
		if (PermStartElement.class.isInstance(element)) {
			this.images.add((PermStartElement) element);
			return;
		}
		if (PermEndElement.class.isInstance(element)) {
			this.fields.add((PermEndElement) element);
			return;
		}
		if (BookmarkStartElement.class.isInstance(element)) {
			this.lineBreaks.add((BookmarkStartElement) element);
			return;
		}
		if (RangeMarker.class.isInstance(element)) {
			// Range markers are routed by exact, case-sensitive name. A null name throws
			// NullPointerException. commentRangeStart arrives as a RangeMarker, not a MoveRangeStart,
			// so comment starts and ends share this branch.
			final RangeMarker item = (RangeMarker) element;
			if (item.name.equals("bookmarkEnd")) {
				this.bookmarkEnds.add(item);
				return;
			}
			if (item.name.equals("moveFromRangeEnd")) {
				this.moveFromRangeEnds.add(item);
				return;
			}
			if (item.name.equals("moveToRangeEnd")) {
				this.moveToRangeEnds.add(item);
				return;
			}
			if (item.name.equals("commentRangeStart")) {
				this.commentRangeStarts.add(item);
				return;
			}
			if (item.name.equals("commentRangeEnd")) {
				this.commentRangeEnds.add(item);
				return;
			}
			// Any RangeMarker name other than these five stays only in children.
			return;
		}
		// Only move starts are recognised among MoveRangeStart items. Other names fall through to
		// children only.
		if (MoveRangeStart.class.isInstance(element)) {
			final MoveRangeStart item = (MoveRangeStart) element;
			if (item.name.equals("moveFromRangeStart")) {
				this.moveFromRangeStarts.add(item);
				return;
			}
			if (item.name.equals("moveToRangeStart")) {
				this.moveToRangeStarts.add(item);
				return;
			}
			return;
		}
		// Custom XML range starts and ends each use four exact names. The start lists and end
		// lists are filled independently and are not matched against each other here.
		if (CustomXmlRangeStartElement.class.isInstance(element)) {
			final CustomXmlRangeStartElement item = (CustomXmlRangeStartElement) element;
			if (item.name.equals("customXmlInsRangeStart")) {
				this.customXmlInsRangeStarts.add(item);
				return;
			}
			if (item.name.equals("customXmlDelRangeStart")) {
				this.customXmlDelRangeStarts.add(item);
				return;
			}
			if (item.name.equals("customXmlMoveFromRangeStart")) {
				this.customXmlMoveFromRangeStarts.add(item);
				return;
			}
			if (item.name.equals("customXmlMoveToRangeStart")) {
				this.customXmlMoveToRangeStarts.add(item);
				return;
			}
			return;
		}
		if (CustomXmlRangeEndElement.class.isInstance(element)) {
			final CustomXmlRangeEndElement item = (CustomXmlRangeEndElement) element;
			if (item.name.equals("customXmlInsRangeEnd")) {
				this.customXmlInsRangeEnds.add(item);
				return;
			}
			if (item.name.equals("customXmlDelRangeEnd")) {
				this.customXmlDelRangeEnds.add(item);
				return;
			}
			if (item.name.equals("customXmlMoveFromRangeEnd")) {
				this.customXmlMoveFromRangeEnds.add(item);
				return;
			}
			if (item.name.equals("customXmlMoveToRangeEnd")) {
				this.customXmlMoveToRangeEnds.add(item);
				return;
			}
			return;
		}
		// ContentContainer children are split by name. A child named "ins" appends to insertions
		// and returns, while "Ins" matches none of the four names and stays only in children.
		if (ContentContainer.class.isInstance(element)) {
			final ContentContainer item = (ContentContainer) element;
			if (item.name.equals("ins")) {
				this.insertions.add(item);
				return;
			}
			if (item.name.equals("del")) {
				this.deletions.add(item);
				return;
			}
			if (item.name.equals("moveFrom")) {
				this.moveFroms.add(item);
				return;
			}
			if (item.name.equals("moveTo")) {
				this.moveTos.add(item);
				return;
			}
			return;
		}
		// MathParaElement children are collected in comments.
		if (MathParaElement.class.isInstance(element)) {
			this.comments.add((MathParaElement) element);
			return;
		}
		if (Annotation.class.isInstance(element)) {
			this.annotations.add((Annotation) element);
			return;
		}
		// A SimpleFieldElement may contain SimpleFieldElement children, so walking nestedParagraphs recursively
		// has no depth limit but the input's.
		if (SimpleFieldElement.class.isInstance(element)) {
			this.nestedParagraphs.add((SimpleFieldElement) element);
			return;
		}
		// Body and PartReference are tested last, so they are reached only when no earlier type
		// test matched.
		if (Body.class.isInstance(element)) {
			this.bodies.add((Body) element);
			return;
		}
		if (PartReference.class.isInstance(element)) {
			this.bookmarks.add((PartReference) element);
			return;
		}
	}

	/**
	 * Set only when a TextContent child arrives, and null before that.
	 */
	public TextContent properties;
	/** The instr, fldLock and dirty attributes of fldSimple, as written; null when absent. */
	public String instr;
	public String fldLock;
	public String dirty;
	/**
	 * Each list starts empty and non-null, so readers can iterate without null checks. addChild
	 * only appends to these lists and never clears them.
	 */
	public List<Paragraph> paragraphs = new ArrayList<Paragraph>();
	public List<SmartTagElement> hyperlinks = new ArrayList<SmartTagElement>();
	public List<SdtRunElement> sdtRuns = new ArrayList<SdtRunElement>();
	public List<DirContent> paragraphs2 = new ArrayList<DirContent>();
	public List<BidiOverrideElement> documentBodies = new ArrayList<BidiOverrideElement>();
	public List<RunElement> runs = new ArrayList<RunElement>();
	public List<ProofErrElement> breaks = new ArrayList<ProofErrElement>();
	public List<PermStartElement> images = new ArrayList<PermStartElement>();
	public List<PermEndElement> fields = new ArrayList<PermEndElement>();
	public List<BookmarkStartElement> lineBreaks = new ArrayList<BookmarkStartElement>();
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
	public List<SimpleFieldElement> nestedParagraphs = new ArrayList<SimpleFieldElement>();
	public List<Body> bodies = new ArrayList<Body>();
	public List<PartReference> bookmarks = new ArrayList<PartReference>();

	/**
	 * Required.
	 */
	@Nonnull
	public String label;
	/**
	 * Optional.
	 */
	@Nullable
	public String title;
	/**
	 * Optional.
	 */
	@Nullable
	public String description;
}
