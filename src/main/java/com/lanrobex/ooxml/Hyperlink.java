/*
 * Parses a hyperlink element: six optional attributes are read into strings, and each recognized
 * child gets a new handler that is appended to the list for its element kind. The lists are split
 * by kind, so order across kinds is lost; for children r, bookmarkStart, r the runs list holds
 * both runs and bookmarkStarts holds one entry, with nothing recording that the bookmark sat
 * between them. A nested hyperlink child gets its own Hyperlink, so the structure can recurse to
 * any depth. Unknown children throw.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_Hyperlink
public final class Hyperlink extends ElementHandler {
	//children
	public List<CustomXmlRun> customXmlRuns = new ArrayList<CustomXmlRun>();
	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();
	public List<SdtRun> contentControls = new ArrayList<SdtRun>();
	/**
	 * Holds the r children in document order. This list and every other list here starts empty and
	 * is only appended to, so a kind that never occurs reads as an empty list, never null.
	 */
	public List<WordRun> runs = new ArrayList<WordRun>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermStart> permissionStarts = new ArrayList<PermStart>();
	public List<PermEnd> permissionEnds = new ArrayList<PermEnd>();
	public List<BookmarkStart> bookmarkStarts = new ArrayList<BookmarkStart>();
	/**
	 * bookmarkEnd children use the generic RangeEnd handler, the same type used by the move and
	 * comment range markers.
	 */
	public List<RangeEnd> bookmarkEnds = new ArrayList<RangeEnd>();
	/**
	 * moveFrom and moveTo ranges share the RangeStart and RangeEnd types; only the list a handler
	 * lands in tells them apart.
	 */
	public List<RangeStart> moveFromRangeStarts = new ArrayList<RangeStart>();
	public List<RangeEnd> moveFromRangeEnds = new ArrayList<RangeEnd>();
	public List<RangeStart> moveToRangeStarts = new ArrayList<RangeStart>();
	public List<RangeEnd> moveToRangeEnds = new ArrayList<RangeEnd>();
	/**
	 * Typed RangeEnd even though it holds commentRangeStart children, because createChild builds a
	 * RangeEnd for both the start and the end marker of a comment range.
	 */
	public List<RangeEnd> commentRangeStarts = new ArrayList<RangeEnd>();
	public List<RangeEnd> commentRangeEnds = new ArrayList<RangeEnd>();
	/**
	 * The four custom XML range pairs (insert, delete, move from, move to) share
	 * CustomXmlRangeStart and CustomXmlRangeEnd and are kept apart only by list.
	 */
	public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	/**
	 * ins, del, moveFrom and moveTo all build a RunTrackChange; the list is the only record of
	 * which change kind a handler came from.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> mathParagraphs = new ArrayList<MathPara>();
	public List<OMath> maths = new ArrayList<OMath>();
	public List<SimpleField> simpleFields = new ArrayList<SimpleField>();
	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();
	public List<SubDoc> subDocuments = new ArrayList<SubDoc>();

	//optional attributes
	public String relationshipId;	//r:id
	/**
	 * Each of these strings stays null unless readAttributes finds its attribute.
	 */
	public String anchor;
	public String history;
	public String docLocation;
	public String tooltip;
	public String targetFrame;

	/**
	 * Reads each optional attribute by namespace URI and local name and copies it only when
	 * present, so an absent attribute leaves its field null. The order of the lookups has no
	 * effect, since each one writes a separate field.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
		
		String targetFrameStr = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tgtFrame");
		if (targetFrameStr != null) {
			this.targetFrame = new String(targetFrameStr);
		}
		String tooltipStr = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tooltip");
		if (tooltipStr != null) {
			this.tooltip = new String(tooltipStr);
		}
		String docLocationStr = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "docLocation");
		if (docLocationStr != null) {
			this.docLocation = new String(docLocationStr);
		}
		String historyStr = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "history");
		if (historyStr != null) {
			this.history = new String(historyStr);
		}
		String anchorStr = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchor");
		if (anchorStr != null) {
			this.anchor = new String(anchorStr);
		}
		// The id is the only attribute read from the relationships namespace; all the others use
		// the WordprocessingML namespace.
		String relationshipIdStr = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		if (relationshipIdStr != null) {
			this.relationshipId = new String(relationshipIdStr);
		}
	}

	/**
	 * Tests the local name against each child kind in turn. The first match creates the handler,
	 * appends it to that kind's list and returns it, so the caller fills the same object the list
	 * holds. Only local names are compared, so the namespace prefix has no effect.
	 */
	@Override
	public final ElementHandler createChild(String localName) {
		if ("customXml".equals(localName)) {
			final CustomXmlRun customXml = new CustomXmlRun();
			this.customXmlRuns.add(customXml);
			return customXml;
		}
		if ("smartTag".equals(localName)) {
			final SmartTagRun smartTag = new SmartTagRun();
			this.smartTags.add(smartTag);
			return smartTag;
		}
		if ("sdt".equals(localName)) {
			final SdtRun sdt = new SdtRun();
			this.contentControls.add(sdt);
			return sdt;
		}
		if ("r".equals(localName)) {
			final WordRun run = new WordRun();
			this.runs.add(run);
			return run;
		}
		if ("proofErr".equals(localName)) {
			final ProofError proofErr = new ProofError();
			this.proofErrors.add(proofErr);
			return proofErr;
		}
		if ("permStart".equals(localName)) {
			final PermStart permStart = new PermStart();
			this.permissionStarts.add(permStart);
			return permStart;
		}
		if ("permEnd".equals(localName)) {
			final PermEnd permEnd = new PermEnd();
			this.permissionEnds.add(permEnd);
			return permEnd;
		}
		if ("bookmarkStart".equals(localName)) {
			final BookmarkStart bookmarkStart = new BookmarkStart();
			this.bookmarkStarts.add(bookmarkStart);
			return bookmarkStart;
		}
		if ("bookmarkEnd".equals(localName)) {
			final RangeEnd bookmarkEnd = new RangeEnd();
			this.bookmarkEnds.add(bookmarkEnd);
			return bookmarkEnd;
		}
		if ("moveFromRangeStart".equals(localName)) {
			final RangeStart moveFromRangeStart = new RangeStart();
			this.moveFromRangeStarts.add(moveFromRangeStart);
			return moveFromRangeStart;
		}
		if ("moveFromRangeEnd".equals(localName)) {
			final RangeEnd moveFromRangeEnd = new RangeEnd();
			this.moveFromRangeEnds.add(moveFromRangeEnd);
			return moveFromRangeEnd;
		}
		if ("moveToRangeStart".equals(localName)) {
			final RangeStart moveToRangeStart = new RangeStart();
			this.moveToRangeStarts.add(moveToRangeStart);
			return moveToRangeStart;
		}
		if ("moveToRangeEnd".equals(localName)) {
			final RangeEnd moveToRangeEnd = new RangeEnd();
			this.moveToRangeEnds.add(moveToRangeEnd);
			return moveToRangeEnd;
		}
		if ("commentRangeStart".equals(localName)) {
			final RangeEnd commentRangeStart = new RangeEnd();
			this.commentRangeStarts.add(commentRangeStart);
			return commentRangeStart;
		}
		if ("commentRangeEnd".equals(localName)) {
			final RangeEnd commentRangeEnd = new RangeEnd();
			this.commentRangeEnds.add(commentRangeEnd);
			return commentRangeEnd;
		}
		if ("customXmlInsRangeStart".equals(localName)) {
			final CustomXmlRangeStart customXmlInsRangeStart = new CustomXmlRangeStart();
			this.customXmlInsRangeStarts.add(customXmlInsRangeStart);
			return customXmlInsRangeStart;
		}
		if ("customXmlInsRangeEnd".equals(localName)) {
			final CustomXmlRangeEnd customXmlInsRangeEnd = new CustomXmlRangeEnd();
			this.customXmlInsRangeEnds.add(customXmlInsRangeEnd);
			return customXmlInsRangeEnd;
		}
		if ("customXmlDelRangeStart".equals(localName)) {
			final CustomXmlRangeStart customXmlDelRangeStart = new CustomXmlRangeStart();
			this.customXmlDelRangeStarts.add(customXmlDelRangeStart);
			return customXmlDelRangeStart;
		}
		if ("customXmlDelRangeEnd".equals(localName)) {
			final CustomXmlRangeEnd customXmlDelRangeEnd = new CustomXmlRangeEnd();
			this.customXmlDelRangeEnds.add(customXmlDelRangeEnd);
			return customXmlDelRangeEnd;
		}
		if ("customXmlMoveFromRangeStart".equals(localName)) {
			final CustomXmlRangeStart customXmlMoveFromRangeStart = new CustomXmlRangeStart();
			this.customXmlMoveFromRangeStarts.add(customXmlMoveFromRangeStart);
			return customXmlMoveFromRangeStart;
		}
		if ("customXmlMoveFromRangeEnd".equals(localName)) {
			final CustomXmlRangeEnd customXmlMoveFromRangeEnd = new CustomXmlRangeEnd();
			this.customXmlMoveFromRangeEnds.add(customXmlMoveFromRangeEnd);
			return customXmlMoveFromRangeEnd;
		}
		if ("customXmlMoveToRangeStart".equals(localName)) {
			final CustomXmlRangeStart customXmlMoveToRangeStart = new CustomXmlRangeStart();
			this.customXmlMoveToRangeStarts.add(customXmlMoveToRangeStart);
			return customXmlMoveToRangeStart;
		}
		if ("customXmlMoveToRangeEnd".equals(localName)) {
			final CustomXmlRangeEnd customXmlMoveToRangeEnd = new CustomXmlRangeEnd();
			this.customXmlMoveToRangeEnds.add(customXmlMoveToRangeEnd);
			return customXmlMoveToRangeEnd;
		}
		if ("ins".equals(localName)) {
			final RunTrackChange ins = new RunTrackChange();
			this.insertions.add(ins);
			return ins;
		}
		if ("del".equals(localName)) {
			final RunTrackChange del = new RunTrackChange();
			this.deletions.add(del);
			return del;
		}
		if ("moveFrom".equals(localName)) {
			final RunTrackChange moveFrom = new RunTrackChange();
			this.moveFroms.add(moveFrom);
			return moveFrom;
		}
		if ("moveTo".equals(localName)) {
			final RunTrackChange moveTo = new RunTrackChange();
			this.moveTos.add(moveTo);
			return moveTo;
		}
		// oMathPara children go to mathParagraphs and oMath children to maths; the two are never
		// merged.
		if ("oMathPara".equals(localName)) {
			final MathPara oMathPara = new MathPara();
			this.mathParagraphs.add(oMathPara);
			return oMathPara;
		}
		if ("oMath".equals(localName)) {
			final OMath oMath = new OMath();
			this.maths.add(oMath);
			return oMath;
		}
		if ("fldSimple".equals(localName)) {
			final SimpleField fldSimple = new SimpleField();
			this.simpleFields.add(fldSimple);
			return fldSimple;
		}
		// A nested hyperlink gets a fresh Hyperlink whose lists and attributes are separate from
		// this one's.
		if ("hyperlink".equals(localName)) {
			final Hyperlink hyperlink = new Hyperlink();
			this.hyperlinks.add(hyperlink);
			return hyperlink;
		}
		if ("subDoc".equals(localName)) {
			final SubDoc subDoc = new SubDoc();
			this.subDocuments.add(subDoc);
			return subDoc;
		}
		
		// Any unlisted name ends here with an unchecked exception, and so does a null name, since
		// every test calls equals on a literal.
		throw new RuntimeException("Element 'CT_Hyperlink' sholdn't have child element '" + localName + "'!");
	}
}
