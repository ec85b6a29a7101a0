/*
 * Models a simple-field element. readAttributes copies its instr text and its optional fldLock and
 * dirty values as strings, and createChild files each child into the list for its kind. Content
 * children such as runs, hyperlinks and nested fldSimple elements can repeat, so each kind gets
 * its own list, built empty at construction and appended in document order. Only fldData is
 * single-valued and held in a plain field. Because each kind has a separate list, the relative
 * order of children of different kinds is not recorded.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SimpleField extends ElementHandler {
	/**
	 * Set on every successful readAttributes call, so it is non-null whenever that call returns
	 * normally.
	 */
	public String instruction;
	/**
	 * fldLock and dirty keep their raw attribute text, with no parsing.
	 */
	public String fieldLock;
	public String dirty;
	public FieldData fieldData;

	/**
	 * Lists start empty rather than null, so they can be iterated without checks even when the
	 * field has no children of that kind.
	 */
	public List<CustomXmlRun> customXmls = new ArrayList<CustomXmlRun>();
	public List<SmartTagRun> smartTags = new ArrayList<SmartTagRun>();
	public List<SdtRun> sdts = new ArrayList<SdtRun>();
	public List<WordRun> runs = new ArrayList<WordRun>();
	public List<ProofError> proofErrors = new ArrayList<ProofError>();
	public List<PermStart> permStarts = new ArrayList<PermStart>();
	public List<PermEnd> permEnds = new ArrayList<PermEnd>();
	public List<BookmarkStart> bookmarkStarts = new ArrayList<BookmarkStart>();
	public List<RangeEnd> bookmarkEnds = new ArrayList<RangeEnd>();
	public List<RangeStart> moveFromRangeStarts = new ArrayList<RangeStart>();
	public List<RangeEnd> moveFromRangeEnds = new ArrayList<RangeEnd>();
	public List<RangeStart> moveToRangeStarts = new ArrayList<RangeStart>();
	public List<RangeEnd> moveToRangeEnds = new ArrayList<RangeEnd>();
	public List<RangeEnd> commentRangeStarts = new ArrayList<RangeEnd>();
	public List<RangeEnd> commentRangeEnds = new ArrayList<RangeEnd>();
	public List<CustomXmlRangeStart> customXmlInsRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlInsRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlDelRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlDelRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlMoveFromRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<CustomXmlRangeStart> customXmlMoveToRangeStarts = new ArrayList<CustomXmlRangeStart>();
	public List<CustomXmlRangeEnd> customXmlMoveToRangeEnds = new ArrayList<CustomXmlRangeEnd>();
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	public List<MathPara> oMathParas = new ArrayList<MathPara>();
	public List<OMath> oMaths = new ArrayList<OMath>();
	public List<SimpleField> simpleFields = new ArrayList<SimpleField>();
	public List<Hyperlink> hyperlinks = new ArrayList<Hyperlink>();
	public List<SubDoc> subDocs = new ArrayList<SubDoc>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// Attributes are looked up by the WordprocessingML main namespace URI plus local name, so
		// an instr attribute in no namespace is not found.
		String attrib = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "instr");
		// instr is treated as required: the value is copied without a null check, so an element
		// lacking it makes the String constructor throw NullPointerException.
		instruction = new String(attrib);
		attrib = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock");
		// Assigned only when present; otherwise the field stays null.
		if(attrib != null)
			fieldLock = new String(attrib);
		attrib = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty");
		if(attrib != null)
			dirty = new String(attrib);
	}
	/**
	 * Each branch creates one handler, records it and returns it for the named child. For a field
	 * containing r, fldSimple, r, the result is runs with two entries and simpleFields with one,
	 * each in the order seen.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		// A second fldData replaces the first, so only the last one read is kept.
		if("fldData".equals(name)){
			fieldData = new FieldData();
			return fieldData;
		} else if("customXml".equals(name)){
			CustomXmlRun child = new CustomXmlRun();
			customXmls.add(child);
			return child;
		} else if("smartTag".equals(name)){
			SmartTagRun child = new SmartTagRun();
			smartTags.add(child);
			return child;
		} else if("sdt".equals(name)){
			SdtRun child = new SdtRun();
			sdts.add(child);
			return child;
		} else if("r".equals(name)){
			WordRun child = new WordRun();
			runs.add(child);
			return child;
		} else if("proofErr".equals(name)){
			ProofError child = new ProofError();
			proofErrors.add(child);
			return child;
		} else if("permStart".equals(name)){
			PermStart child = new PermStart();
			permStarts.add(child);
			return child;
		} else if("permEnd".equals(name)){
			PermEnd child = new PermEnd();
			permEnds.add(child);
			return child;
		} else if("bookmarkStart".equals(name)){
			BookmarkStart child = new BookmarkStart();
			bookmarkStarts.add(child);
			return child;
		} else if("bookmarkEnd".equals(name)){
			RangeEnd child = new RangeEnd();
			bookmarkEnds.add(child);
			return child;
		} else if("moveFromRangeStart".equals(name)){
			RangeStart child = new RangeStart();
			moveFromRangeStarts.add(child);
			return child;
		} else if("moveFromRangeEnd".equals(name)){
			RangeEnd child = new RangeEnd();
			moveFromRangeEnds.add(child);
			return child;
		} else if("moveToRangeStart".equals(name)){
			RangeStart child = new RangeStart();
			moveToRangeStarts.add(child);
			return child;
		} else if("moveToRangeEnd".equals(name)){
			RangeEnd child = new RangeEnd();
			moveToRangeEnds.add(child);
			return child;
		} else if("commentRangeStart".equals(name)){
			RangeEnd child = new RangeEnd();
			commentRangeStarts.add(child);
			return child;
		} else if("commentRangeEnd".equals(name)){
			RangeEnd child = new RangeEnd();
			commentRangeEnds.add(child);
			return child;
		} else if("customXmlInsRangeStart".equals(name)){
			CustomXmlRangeStart child = new CustomXmlRangeStart();
			customXmlInsRangeStarts.add(child);
			return child;
		} else if("customXmlInsRangeEnd".equals(name)){
			CustomXmlRangeEnd child = new CustomXmlRangeEnd();
			customXmlInsRangeEnds.add(child);
			return child;
		} else if("customXmlDelRangeStart".equals(name)){
			CustomXmlRangeStart child = new CustomXmlRangeStart();
			customXmlDelRangeStarts.add(child);
			return child;
		} else if("customXmlDelRangeEnd".equals(name)){
			CustomXmlRangeEnd child = new CustomXmlRangeEnd();
			customXmlDelRangeEnds.add(child);
			return child;
		} else if("customXmlMoveFromRangeStart".equals(name)){
			CustomXmlRangeStart child = new CustomXmlRangeStart();
			customXmlMoveFromRangeStarts.add(child);
			return child;
		} else if("customXmlMoveFromRangeEnd".equals(name)){
			CustomXmlRangeEnd child = new CustomXmlRangeEnd();
			customXmlMoveFromRangeEnds.add(child);
			return child;
		} else if("customXmlMoveToRangeStart".equals(name)){
			CustomXmlRangeStart child = new CustomXmlRangeStart();
			customXmlMoveToRangeStarts.add(child);
			return child;
		} else if("customXmlMoveToRangeEnd".equals(name)){
			CustomXmlRangeEnd child = new CustomXmlRangeEnd();
			customXmlMoveToRangeEnds.add(child);
			return child;
		} else if("ins".equals(name)){
			RunTrackChange child = new RunTrackChange();
			insertions.add(child);
			return child;
		} else if("del".equals(name)){
			RunTrackChange child = new RunTrackChange();
			deletions.add(child);
			return child;
		} else if("moveFrom".equals(name)){
			RunTrackChange child = new RunTrackChange();
			moveFroms.add(child);
			return child;
		} else if("moveTo".equals(name)){
			RunTrackChange child = new RunTrackChange();
			moveTos.add(child);
			return child;
		} else if("oMathPara".equals(name)){
			MathPara child = new MathPara();
			oMathParas.add(child);
			return child;
		} else if("oMath".equals(name)){
			OMath child = new OMath();
			oMaths.add(child);
			return child;
		} else if("fldSimple".equals(name)){
			SimpleField child = new SimpleField();
			simpleFields.add(child);
			return child;
		} else if("hyperlink".equals(name)){
			Hyperlink child = new Hyperlink();
			hyperlinks.add(child);
			return child;
		} else if("subDoc".equals(name)){
			SubDoc child = new SubDoc();
			subDocs.add(child);
			return child;
		}
		// Any unlisted name, null included, throws an unchecked RuntimeException naming
		// CT_SimpleField, so an unexpected child is never skipped silently.
		throw new RuntimeException("Element 'CT_SimpleField' sholdn't have child element '" + name + "'!");
	}
}
