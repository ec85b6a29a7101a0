/*
 * Models smart-tag content with the same routing as SimpleFieldElement. addChild appends each
 * child to a private list, then files it into a public list chosen by runtime type, and for
 * markers and containers also by exact name. Routing differs only in the single slot, which takes
 * a HyperlinkProperties into properties. Each class accepts both itself and the other as children,
 * filing them in hyperlinks and nestedParagraphs. A full traversal must therefore descend through
 * both lists in both classes, with no depth limit other than the input's.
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
 * Smart tag content. Every child goes into children in document order and into one typed list or
 * slot. Order across kinds is recoverable only from children.
 */
@NotThreadSafe
public class SmartTagElement extends ModelElement {
	/** The uri and element attributes of a smartTag; null when absent. */
	public String uri;
	/**
	 * Inside addChild, the parameter named element shadows this field, so addChild never reads or
	 * writes it. The field keeps whatever value is assigned from outside.
	 */
	public String element;

	@Nonnull
	private List<ModelElement> children = new LinkedList<ModelElement>();

	@Override
	public final Iterator<ModelElement> children() {
		// Returns a live iterator. Its remove() leaves the element in whichever typed list or slot
		// received it.
		return children.iterator();
	}

	@Override
	public final void addChild(ModelElement element) {
		// The append comes before the type tests, so an element that fails every test still
		// appears in children. A null is appended and fails every isInstance test.
		children.add(element);
		// HyperlinkProperties is the only single-slot kind. A later one replaces the earlier in
		// properties, but both stay in children.
		if (HyperlinkProperties.class.isInstance(element)) {
			this.properties = (HyperlinkProperties) element;
			return;
		}
		if (Paragraph.class.isInstance(element)) {
			this.paragraphs.add((Paragraph) element);
			return;
		}
		// A nested SmartTagElement goes to hyperlinks, so that list holds smart tags rather than
		// any hyperlink type.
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
		// BidiOverrideElement is collected in documentBodies and RunElement in runs. List names
		// follow no type, so pick each list by its element type.
		if (BidiOverrideElement.class.isInstance(element)) {
			this.documentBodies.add((BidiOverrideElement) element);
			return;
		}
		if (RunElement.class.isInstance(element)) {
			this.runs.add((RunElement) element);
			return;
		}
		// ProofErrElement goes to breaks, PermStartElement to images, PermEndElement to fields and
		// BookmarkStartElement to lineBreaks.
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
		// RangeMarker children are routed by exact, case-sensitive name. Unlisted names stay only
		// in children, and a null name throws NullPointerException after the element is already in
		// children.
		if (RangeMarker.class.isInstance(element)) {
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
			return;
		}
		// Only the two move-start names are recognised among MoveRangeStart items. Any other name
		// is kept only in children.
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
		// Custom XML range starts and ends each use four exact names. Start and end lists fill
		// independently, and nothing here pairs them.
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
		// ContentContainer children are split by name. "del" appends to deletions and returns,
		// while an unlisted name stays only in children.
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
		// MathParaElement children are collected in comments, and Annotation children in
		// annotations.
		if (MathParaElement.class.isInstance(element)) {
			this.comments.add((MathParaElement) element);
			return;
		}
		if (Annotation.class.isInstance(element)) {
			this.annotations.add((Annotation) element);
			return;
		}
		// SimpleFieldElement and SmartTagElement can contain each other, so a traversal must handle both
		// directions.
		if (SimpleFieldElement.class.isInstance(element)) {
			this.nestedParagraphs.add((SimpleFieldElement) element);
			return;
		}
		// Body and PartReference are tested last, so only elements that failed every earlier type
		// test reach them.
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
	 * Null until a HyperlinkProperties child arrives, and afterwards the most recent one.
	 */
	public HyperlinkProperties properties;
	/**
	 * Each list starts empty and non-null. addChild only appends, so lists grow in arrival order
	 * and are never cleared here.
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
	 * Optional.
	 */
	@Nullable
	public String label;
	/**
	 * Required.
	 */
	@Nonnull
	public String title;
}
