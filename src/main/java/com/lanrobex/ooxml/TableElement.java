/*
 * Builds the in-memory form of a table from its children. addChild appends each child to a private
 * list, then sorts it by class into one of two single fields or one of many typed lists, using the
 * element name to split classes shared by several kinds. Single fields are overwritten by a
 * repeat, while lists keep every entry. childIterator returns the full list, the only place the
 * original interleaving of rows, markers and revisions survives, including children no typed list
 * received.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class TableElement extends ModelElement {

	/**
	 * Removing through the iterator from childIterator changes this list but leaves the typed
	 * lists and fields as they were.
	 */
	@Nonnull private List<ModelElement> children = new LinkedList<ModelElement>();

	public TablePropertiesWithChange paraProperties;
	public TableGridElement runProperties;
	public List<BookmarkStartElement> rubyBlocks = new ArrayList<BookmarkStartElement>();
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
	public List<TableRow> rows = new ArrayList<TableRow>();
	public List<CustomXmlRow> customXmlRows = new ArrayList<CustomXmlRow>();
	public List<SdtBlock> sdtBlocks = new ArrayList<SdtBlock>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermissionStart> permissionStarts = new ArrayList<PermissionStart>();
	public List<PermissionEnd> permissionEnds = new ArrayList<PermissionEnd>();
	public List<ContentContainer> insRevisions = new ArrayList<ContentContainer>();
	public List<ContentContainer> delRevisions = new ArrayList<ContentContainer>();
	public List<ContentContainer> moveFromRevisions = new ArrayList<ContentContainer>();
	public List<ContentContainer> moveToRevisions = new ArrayList<ContentContainer>();
	public List<MathParaElement> mathElements = new ArrayList<MathParaElement>();
	public List<Annotation> smartTags = new ArrayList<Annotation>();


	/**
	 * Iterates the live list, so calling addChild while iterating makes the iterator throw
	 * ConcurrentModificationException on its next step.
	 */
	public final Iterator<ModelElement> childIterator() {
		return children.iterator();
	}

	@Override
	public final void addChild(ModelElement obj) {
		// A null obj matches no class test and ends up only in this list.
		children.add(obj);
		// Branch order is priority order: the first isInstance match wins. If a listed class is a
		// subtype of one tested earlier, the later branch never receives it.
		if (TablePropertiesWithChange.class.isInstance(obj)) {
			paraProperties = (TablePropertiesWithChange) obj;
		}
		else if (TableGridElement.class.isInstance(obj)) {
			runProperties = (TableGridElement) obj;
		}
		else if (TableRow.class.isInstance(obj)) {
			rows.add((TableRow) obj);
		}
		else if (CustomXmlRow.class.isInstance(obj)) {
			customXmlRows.add((CustomXmlRow) obj);
		}
		else if (SdtBlock.class.isInstance(obj)) {
			sdtBlocks.add((SdtBlock) obj);
		}
		else if (ProofError.class.isInstance(obj)) {
			proofErrors.add((ProofError) obj);
		}
		else if (PermissionStart.class.isInstance(obj)) {
			permissionStarts.add((PermissionStart) obj);
		}
		else if (PermissionEnd.class.isInstance(obj)) {
			permissionEnds.add((PermissionEnd) obj);
		}
		else if (ContentContainer.class.isInstance(obj)) {
			ContentContainer run = (ContentContainer) obj;
			if (run.name.equals("ins")) {
				insRevisions.add(run);
			}
			else if (run.name.equals("del")) {
				delRevisions.add(run);
			}
			else if (run.name.equals("moveFrom")) {
				moveFromRevisions.add(run);
			}
			else if (run.name.equals("moveTo")) {
				moveToRevisions.add(run);
			}
		}
		else if (MathParaElement.class.isInstance(obj)) {
			mathElements.add((MathParaElement) obj);
		}
		else if (Annotation.class.isInstance(obj)) {
			smartTags.add((Annotation) obj);
		}
		else if (BookmarkStartElement.class.isInstance(obj)) {
			rubyBlocks.add((BookmarkStartElement) obj);
		}
		else if (RangeMarker.class.isInstance(obj)) {
			// Comment range starts arrive as RangeMarker, not MoveRangeStart, so they are matched
			// here by name. Other names land only in children.
			RangeMarker rm = (RangeMarker) obj;
			if (rm.name.equals("bookmarkEnd")) {
				bookmarkEnds.add(rm);
			}
			else if (rm.name.equals("moveFromRangeEnd")) {
				moveFromRangeEnds.add(rm);
			}
			else if (rm.name.equals("moveToRangeEnd")) {
				moveToRangeEnds.add(rm);
			}
			else if (rm.name.equals("commentRangeStart")) {
				commentRangeStarts.add(rm);
			}
			else if (rm.name.equals("commentRangeEnd")) {
				commentRangeEnds.add(rm);
			}
		}
		else if (MoveRangeStart.class.isInstance(obj)) {
			MoveRangeStart rs = (MoveRangeStart) obj;
			if (rs.name.equals("moveFromRangeStart")) {
				moveFromRangeStarts.add(rs);
			}
			else if (rs.name.equals("moveToRangeStart")) {
				moveToRangeStarts.add(rs);
			}
		}
		else if (CustomXmlRangeStartElement.class.isInstance(obj)) {
			CustomXmlRangeStartElement rs = (CustomXmlRangeStartElement) obj;
			if (rs.name.equals("customXmlInsRangeStart")) {
				customXmlInsRangeStarts.add(rs);
			}
			else if (rs.name.equals("customXmlDelRangeStart")) {
				customXmlDelRangeStarts.add(rs);
			}
			else if (rs.name.equals("customXmlMoveFromRangeStart")) {
				customXmlMoveFromRangeStarts.add(rs);
			}
			else if (rs.name.equals("customXmlMoveToRangeStart")) {
				customXmlMoveToRangeStarts.add(rs);
			}
		}
		else if (CustomXmlRangeEndElement.class.isInstance(obj)) {
			CustomXmlRangeEndElement re = (CustomXmlRangeEndElement) obj;
			if (re.name.equals("customXmlInsRangeEnd")) {
				customXmlInsRangeEnds.add(re);
			}
			else if (re.name.equals("customXmlDelRangeEnd")) {
				customXmlDelRangeEnds.add(re);
			}
			else if (re.name.equals("customXmlMoveFromRangeEnd")) {
				customXmlMoveFromRangeEnds.add(re);
			}
			else if (re.name.equals("customXmlMoveToRangeEnd")) {
				customXmlMoveToRangeEnds.add(re);
			}
		}
	}

}
