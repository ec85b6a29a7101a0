/*
 * Builds one node of a content tree. addChild appends each child to an ordered list, then files it
 * into one public typed list chosen by its runtime type, with five of those types split further by
 * a name string. Readers can walk every child in insertion order through iterateChildren, or read
 * a single typed list directly. A DirContent child is filed under paragraphs, so nodes can nest to
 * any depth. Instances are mutable and unsynchronized.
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
public class DirContent extends ModelElement {
	@Nullable
	public String styleId;
	/** The val of a dir element (ltr/rtl); null when not given. */
	@Nullable
	public String direction;

	/** All children in the order they were added. */
	@Nonnull
	private List<ModelElement> children = new LinkedList<>();

	/**
	 * Each list below is filled only by addChild, one entry per matching child in arrival order.
	 * They are public, so a direct change to one list is not mirrored in children, and the reverse
	 * is also true.
	 */
	public List<Paragraph> bookmarkStarts = new ArrayList<>();
	public List<SmartTagElement> contentControls = new ArrayList<>();
	public List<SdtRunElement> smartTags = new ArrayList<>();
	public List<DirContent> paragraphs = new ArrayList<>();
	public List<BidiOverrideElement> fieldChars = new ArrayList<>();
	public List<RunElement> runs = new ArrayList<>();
	public List<ProofErrElement> breaks = new ArrayList<>();
	public List<PermStartElement> pictures = new ArrayList<>();
	public List<PermEndElement> tabs = new ArrayList<>();
	public List<BookmarkStartElement> shapes = new ArrayList<>();
	/**
	 * These five RangeMarker lists share one type and are told apart only by tagName in addChild.
	 */
	public List<RangeMarker> bookmarkEnds = new ArrayList<>();
	public List<MoveRangeStart> moveFromRangeStarts = new ArrayList<>();
	public List<RangeMarker> moveFromRangeEnds = new ArrayList<>();
	public List<MoveRangeStart> moveToRangeStarts = new ArrayList<>();
	public List<RangeMarker> moveToRangeEnds = new ArrayList<>();
	public List<RangeMarker> commentRangeStarts = new ArrayList<>();
	public List<RangeMarker> commentRangeEnds = new ArrayList<>();
	public List<CustomXmlRangeStartElement> customXmlInsRangeStarts = new ArrayList<>();
	public List<CustomXmlRangeEndElement> customXmlInsRangeEnds = new ArrayList<>();
	public List<CustomXmlRangeStartElement> customXmlDelRangeStarts = new ArrayList<>();
	public List<CustomXmlRangeEndElement> customXmlDelRangeEnds = new ArrayList<>();
	public List<CustomXmlRangeStartElement> customXmlMoveFromRangeStarts = new ArrayList<>();
	public List<CustomXmlRangeEndElement> customXmlMoveFromRangeEnds = new ArrayList<>();
	public List<CustomXmlRangeStartElement> customXmlMoveToRangeStarts = new ArrayList<>();
	public List<CustomXmlRangeEndElement> customXmlMoveToRangeEnds = new ArrayList<>();
	public List<ContentContainer> insertions = new ArrayList<>();
	public List<ContentContainer> deletions = new ArrayList<>();
	public List<ContentContainer> moveFroms = new ArrayList<>();
	public List<ContentContainer> moveTos = new ArrayList<>();
	public List<MathParaElement> permStarts = new ArrayList<>();
	public List<Annotation> permEnds = new ArrayList<>();
	public List<SimpleFieldElement> proofErrors = new ArrayList<>();
	public List<Body> sectionProperties = new ArrayList<>();
	public List<PartReference> texts = new ArrayList<>();

	/**
	 * Returns an iterator over all children in the order they were added.
	 */
	public final Iterator<ModelElement> iterateChildren() {
		// The iterator runs over the live LinkedList, so adding a child during iteration makes the
		// next call throw ConcurrentModificationException. Removing through it drops the child
		// from children but not from its typed list.
		return this.children.iterator();
	}

	/**
	 * Adds a child and files it in the list for its type; range markers,
	 * custom XML ranges and content containers are filed by element name.
	 */
	public final void addChild(ModelElement child){
		// The append comes first, so a null or unmatched child is still kept in order. isInstance
		// is false for null, so a null child reaches no typed list.
		this.children.add(child);
		// The checks run top to bottom and the first matching type wins. An object that is an
		// instance of two listed types is filed once, under the earlier branch.
		if(Paragraph.class.isInstance(child)){
			this.bookmarkStarts.add((Paragraph)child);
		}else
		if(SmartTagElement.class.isInstance(child)){
			this.contentControls.add((SmartTagElement)child);
		}else
		if(SdtRunElement.class.isInstance(child)){
			this.smartTags.add((SdtRunElement)child);
		}else
		if(DirContent.class.isInstance(child)){
			this.paragraphs.add((DirContent)child);
		}else
		if(BidiOverrideElement.class.isInstance(child)){
			this.fieldChars.add((BidiOverrideElement)child);
		}else
		if(RunElement.class.isInstance(child)){
			this.runs.add((RunElement)child);
		}else
		if(ProofErrElement.class.isInstance(child)){
			this.breaks.add((ProofErrElement)child);
		}else
		if(PermStartElement.class.isInstance(child)){
			this.pictures.add((PermStartElement)child);
		}else
		if(PermEndElement.class.isInstance(child)){
			this.tabs.add((PermEndElement)child);
		}else
		if(BookmarkStartElement.class.isInstance(child)){
			this.shapes.add((BookmarkStartElement)child);
		}else
		if(RangeMarker.class.isInstance(child)){
			RangeMarker match = (RangeMarker)child;
			// Unlike the other name-based branches, this one reads tagName. For example, tagName
			// "commentRangeEnd" goes to commentRangeEnds, while "bookmarkStart" matches none of
			// the five and stays only in children. A null tagName throws NullPointerException
			// after the append.
			if(match.tagName.equals("bookmarkEnd")){
				this.bookmarkEnds.add(match);
				// Nothing follows the if chain, so these returns end the call exactly as falling
				// through would.
				return;
			}else
			if(match.tagName.equals("moveFromRangeEnd")){
				this.moveFromRangeEnds.add(match);
				return;
			}else
			if(match.tagName.equals("moveToRangeEnd")){
				this.moveToRangeEnds.add(match);
				return;
			}else
			if(match.tagName.equals("commentRangeStart")){
				this.commentRangeStarts.add(match);
				return;
			}else
			if(match.tagName.equals("commentRangeEnd")){
				this.commentRangeEnds.add(match);
				return;
			}
		}else
		if(MoveRangeStart.class.isInstance(child)){
			// MoveRangeStart shares the name field check with the branches below, so a null name
			// fails here the same way.
			MoveRangeStart match = (MoveRangeStart)child;
			// Only the two move range starts are filed; other MoveRangeStart names stay only in
			// children.
			if(match.name.equals("moveFromRangeStart")){
				this.moveFromRangeStarts.add(match);
				return;
			}else
			if(match.name.equals("moveToRangeStart")){
				this.moveToRangeStarts.add(match);
				return;
			}
		}else
		if(CustomXmlRangeStartElement.class.isInstance(child)){
			CustomXmlRangeStartElement match = (CustomXmlRangeStartElement)child;
			// The four start names map one-to-one onto four lists; the end branch below uses the
			// same four prefixes with "End".
			if(match.name.equals("customXmlInsRangeStart")){
				this.customXmlInsRangeStarts.add(match);
				return;
			}else
			if(match.name.equals("customXmlDelRangeStart")){
				this.customXmlDelRangeStarts.add(match);
				return;
			}else
			if(match.name.equals("customXmlMoveFromRangeStart")){
				this.customXmlMoveFromRangeStarts.add(match);
				return;
			}else
			if(match.name.equals("customXmlMoveToRangeStart")){
				this.customXmlMoveToRangeStarts.add(match);
				return;
			}
		}else
		if(CustomXmlRangeEndElement.class.isInstance(child)){
			CustomXmlRangeEndElement match = (CustomXmlRangeEndElement)child;
			if(match.name.equals("customXmlInsRangeEnd")){
				this.customXmlInsRangeEnds.add(match);
				return;
			}else
			if(match.name.equals("customXmlDelRangeEnd")){
				this.customXmlDelRangeEnds.add(match);
				return;
			}else
			if(match.name.equals("customXmlMoveFromRangeEnd")){
				this.customXmlMoveFromRangeEnds.add(match);
				return;
			}else
			if(match.name.equals("customXmlMoveToRangeEnd")){
				this.customXmlMoveToRangeEnds.add(match);
				return;
			}
		}else
		if(ContentContainer.class.isInstance(child)){
			ContentContainer match = (ContentContainer)child;
			// Only ins, del, moveFrom and moveTo are filed. A ContentContainer with any other name
			// is reachable only through iterateChildren.
			if(match.name.equals("ins")){
				this.insertions.add(match);
				return;
			}else
			if(match.name.equals("del")){
				this.deletions.add(match);
				return;
			}else
			if(match.name.equals("moveFrom")){
				this.moveFroms.add(match);
				return;
			}else
			if(match.name.equals("moveTo")){
				this.moveTos.add(match);
				return;
			}
		}else
		if(MathParaElement.class.isInstance(child)){
			// From here to the end, each type has one list and no name check, so every instance of
			// the type is collected.
			this.permStarts.add((MathParaElement)child);
		}else
		if(Annotation.class.isInstance(child)){
			this.permEnds.add((Annotation)child);
		}else
		if(SimpleFieldElement.class.isInstance(child)){
			this.proofErrors.add((SimpleFieldElement)child);
		}else
		if(Body.class.isInstance(child)){
			this.sectionProperties.add((Body)child);
		}else
		if(PartReference.class.isInstance(child)){
			// A child of no listed type falls off the end of the chain and is kept only in
			// children.
			this.texts.add((PartReference)child);
		}
	}
}
