/*
 * Models a paragraph-level container whose children are stored once in document order and also
 * sorted into typed fields and lists as they are added. addChild is the only writer: it tests the
 * child's runtime type in a fixed sequence, and for the shared marker types it then splits by a
 * tag string, so several lists can hold elements of one class. children() and getChildren() expose
 * the ordered list, while the typed lists let callers reach one kind of child directly. The string
 * fields are not set by the code here.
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
public class ParagraphElement extends ModelElement {

@Nullable
public String styleName;
@Nullable
public String nameAttr;
@Nullable
public String valAttr;
@Nullable
public String lookupKey;
@Nullable
public String stringTag;
public ParagraphPropertiesElement paragraphProperties;

/**
 * The ordered record of every added child, including those that no branch of addChild recognizes;
 * the typed lists hold references to these same objects.
 */
@Nonnull
private List<ModelElement> children = new LinkedList<>();
/**
 * Lists initialized inline here, and those filled in the block below, start empty and never null,
 * so addChild can append without checks.
 */
public List<Paragraph> runs = new ArrayList<>();
public List<SmartTagElement> hyperlinks = new ArrayList<>();
public List<SdtRunElement> fields = new ArrayList<>();
public List<DirContent> smartTags = new ArrayList<>();
public List<BidiOverrideElement> sdts = new ArrayList<>();
public List<RunElement> customXmlBlocks = new ArrayList<>();
public List<ProofErrElement> subDocuments = new ArrayList<>();
public List<PermStartElement> permissionStarts = new ArrayList<>();
public List<PermEndElement> permissionEnds = new ArrayList<>();
public List<BookmarkStartElement> mathElements = new ArrayList<>();
/**
 * These multi-declarations have no initializer; the instance block fills them before any
 * constructor body runs.
 */
public List<RangeMarker> bookmarkEnds, moveFromRangeEnds, moveToRangeEnds, commentRangeStarts, commentRangeEnds;
public List<MoveRangeStart> moveFromRangeStarts, moveToRangeStarts;
public List<CustomXmlRangeStartElement> customXmlInsRangeStarts, customXmlDelRangeStarts, customXmlMoveFromRangeStarts, customXmlMoveToRangeStarts;
public List<CustomXmlRangeEndElement> customXmlInsRangeEnds, customXmlDelRangeEnds, customXmlMoveFromRangeEnds, customXmlMoveToRangeEnds;
public List<ContentContainer> insertions, deletions, moveFroms, moveTos;
public List<MathParaElement> tables = new ArrayList<>();
public List<Annotation> pictures = new ArrayList<>();
public List<SimpleFieldElement> frames = new ArrayList<>();
public List<Body> shapes = new ArrayList<>();
public List<PartReference> drawings = new ArrayList<>();

{
	// Every list declared without an initializer must be created here, or the first matching
	// addChild would throw NullPointerException.
	insertions = new ArrayList<>();
	deletions = new ArrayList<>();
	moveFroms = new ArrayList<>();
	moveTos = new ArrayList<>();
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
};

/**
 * Iterates the backing LinkedList directly, so Iterator.remove drops a child from children while
 * any typed list still holding it keeps it.
 */
public final Iterator<ModelElement> getChildren() {
    return children.iterator();
}

/**
 * Appends before routing, so children is complete even when routing finds no slot. Branches are
 * tried in the order written and the first type match returns; only ParagraphPropertiesElement is
 * single-valued, so a later one replaces the earlier, while every other matched child is appended.
 */
public final void addChild(ModelElement o) {
    children.add(o);

    if (ParagraphPropertiesElement.class.isInstance(o)) {
        paragraphProperties = (ParagraphPropertiesElement) o;
        return;
    } else if (Paragraph.class.isInstance(o)) {
        runs.add((Paragraph) o);
        return;
    } else if (SmartTagElement.class.isInstance(o)) {
        hyperlinks.add((SmartTagElement) o);
        return;
    } else if (SdtRunElement.class.isInstance(o)) {
        fields.add((SdtRunElement) o);
        return;
    } else if (DirContent.class.isInstance(o)) {
        smartTags.add((DirContent) o);
        return;
    } else if (BidiOverrideElement.class.isInstance(o)) {
        sdts.add((BidiOverrideElement) o);
        return;
    } else if (RunElement.class.isInstance(o)) {
        customXmlBlocks.add((RunElement) o);
        return;
    } else if (ProofErrElement.class.isInstance(o)) {
        subDocuments.add((ProofErrElement) o);
        return;
    } else if (PermStartElement.class.isInstance(o)) {
        permissionStarts.add((PermStartElement) o);
        return;
    } else if (PermEndElement.class.isInstance(o)) {
        permissionEnds.add((PermEndElement) o);
        return;
    } else if (BookmarkStartElement.class.isInstance(o)) {
    	mathElements.add((BookmarkStartElement) o);
    	return;
    } else if (RangeMarker.class.isInstance(o)) {
        RangeMarker element = (RangeMarker) o;
        
        if (element.tagName.equals("bookmarkEnd")) {
        	bookmarkEnds.add(element);
        	return;
        }

        if (element.tagName.equals("moveFromRangeEnd")) {
        	moveFromRangeEnds.add(element);
        	return;
        }

        if (element.tagName.equals("moveToRangeEnd")) {
        	moveToRangeEnds.add(element);
        	return;
        }

        if (element.tagName.equals("commentRangeStart")) {
        	commentRangeStarts.add(element);
        	return;
        }

        if (element.tagName.equals("commentRangeEnd")) {
        	commentRangeEnds.add(element);
        	return;
        }
    } else if (MoveRangeStart.class.isInstance(o)) {
        MoveRangeStart element = (MoveRangeStart) o;
        
        if (element.name.equals("moveFromRangeStart")) {
        	moveFromRangeStarts.add(element);
        	return;
        }

        if (element.name.equals("moveToRangeStart")) {
        	moveToRangeStarts.add(element);
        	return;
        }
    } else if (CustomXmlRangeStartElement.class.isInstance(o)) {
        // The four custom-XML revision kinds share CustomXmlRangeStartElement and CustomXmlRangeEndElement, so
        // only the tag picks the list. Starts and ends go into separate lists and are not paired
        // here.
        CustomXmlRangeStartElement element = (CustomXmlRangeStartElement) o;
        
        if (element.name.equals("customXmlInsRangeStart")) {
        	customXmlInsRangeStarts.add(element);
        	return;
        }

        if (element.name.equals("customXmlDelRangeStart")) {
        	customXmlDelRangeStarts.add(element);
        	return;
        }

        if (element.name.equals("customXmlMoveFromRangeStart")) {
        	customXmlMoveFromRangeStarts.add(element);
        	return;
        }

        if (element.name.equals("customXmlMoveToRangeStart")) {
        	customXmlMoveToRangeStarts.add(element);
        	return;
        }
    } else if (CustomXmlRangeEndElement.class.isInstance(o)) {
        // Ends are matched on the same four stems as the starts above, with the suffix RangeEnd.
        CustomXmlRangeEndElement element = (CustomXmlRangeEndElement) o;
        
        if (element.name.equals("customXmlInsRangeEnd")) {
        	customXmlInsRangeEnds.add(element);
        	return;
        }

        if (element.name.equals("customXmlDelRangeEnd")) {
        	customXmlDelRangeEnds.add(element);
        	return;
        }

        if (element.name.equals("customXmlMoveFromRangeEnd")) {
        	customXmlMoveFromRangeEnds.add(element);
        	return;
        }

        if (element.name.equals("customXmlMoveToRangeEnd")) {
        	customXmlMoveToRangeEnds.add(element);
        	return;
        }
    } else if (ContentContainer.class.isInstance(o)) {
        ContentContainer element = (ContentContainer) o;
        
        if (element.name.equals("ins")) {
        	insertions.add(element);
        	return;
        }

        if (element.name.equals("del")) {
        	deletions.add(element);
        	return;
        }

        if (element.name.equals("moveFrom")) {
        	moveFroms.add(element);
        	return;
        }

        if (element.name.equals("moveTo")) {
        	moveTos.add(element);
        	return;
        }
    } else if (MathParaElement.class.isInstance(o)) {
    	tables.add((MathParaElement) o);
    	return;
    } else if (Annotation.class.isInstance(o)) {
    	pictures.add((Annotation) o);
    	return;
    } else if (SimpleFieldElement.class.isInstance(o)) {
    	frames.add((SimpleFieldElement) o);
    	return;
    } else if (Body.class.isInstance(o)) {
    	shapes.add((Body) o);
    	return;
    } else if (PartReference.class.isInstance(o)) {
    	drawings.add((PartReference) o);
    	return;
    }
}

	/** The children in document order, as the tree's readers walk them. */
	@Override
	public Iterator<ModelElement> children() {
		// Delegates to getChildren, so both walk the same backing list.
		return getChildren();
	}
}
