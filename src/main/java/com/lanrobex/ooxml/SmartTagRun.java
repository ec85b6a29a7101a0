/*
 * Collects the content of a smart-tag run element into fields. readAttributes reads the uri and
 * element attributes. createChild maps each child name to a new handler. For smartTagPr it stores
 * the handler in a single field; for every other known name it appends the handler to that name's
 * list, then returns it for the child's content. Each list keeps document order within its own
 * kind only, so how different kinds interleave, such as a bookmark between two runs, is not
 * recorded. Nested smart tags recurse through this same class, and an unknown child name stops
 * parsing with a RuntimeException.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class SmartTagRun extends ElementHandler{
	public String uri;
	public String element;
	/**
	 * Single properties handler; a second smartTagPr element replaces the first.
	 */
	public SmartTagPrElement smartTagPr;
	public java.util.List<CustomXmlRun> customXmls;
	public java.util.List<SmartTagRun> smartTags;
	public java.util.List<SdtRun> sdts;
	public java.util.List<WordRun> runs;
	public java.util.List<ProofError> proofErrs;
	public java.util.List<PermStart> permStarts;
	public java.util.List<PermEnd> permEnds;
	public java.util.List<BookmarkStart> bookmarkStarts;
	public java.util.List<RangeEnd> bookmarkEnds;
	public java.util.List<RangeStart> moveFromRangeStarts;
	public java.util.List<RangeEnd> moveFromRangeEnds;
	public java.util.List<RangeStart> moveToRangeStarts;
	public java.util.List<RangeEnd> moveToRangeEnds;
	public java.util.List<RangeEnd> commentRangeStarts;
	public java.util.List<RangeEnd> commentRangeEnds;
	public java.util.List<CustomXmlRangeStart> customXmlInsRangeStarts;
	public java.util.List<CustomXmlRangeEnd> customXmlInsRangeEnds;
	public java.util.List<CustomXmlRangeStart> customXmlDelRangeStarts;
	public java.util.List<CustomXmlRangeEnd> customXmlDelRangeEnds;
	public java.util.List<CustomXmlRangeStart> customXmlMoveFromRangeStarts;
	public java.util.List<CustomXmlRangeEnd> customXmlMoveFromRangeEnds;
	public java.util.List<CustomXmlRangeStart> customXmlMoveToRangeStarts;
	public java.util.List<CustomXmlRangeEnd> customXmlMoveToRangeEnds;
	public java.util.List<RunTrackChange> insertions;
	public java.util.List<RunTrackChange> deletions;
	public java.util.List<RunTrackChange> moveFroms;
	public java.util.List<RunTrackChange> moveTos;
	public java.util.List<MathPara> oMathParas;
	public java.util.List<OMath> oMaths;
	public java.util.List<SimpleField> fldSimples;
	public java.util.List<Hyperlink> hyperlinks;
	public java.util.List<SubDoc> subDocs;
	
	/**
	 * Every list is created here, so none is null after construction; a smart tag with no children
	 * of a kind leaves that list empty rather than null.
	 */
	public SmartTagRun()
	{
		customXmls = new java.util.ArrayList<CustomXmlRun>();
		smartTags = new java.util.ArrayList<SmartTagRun>();
		sdts = new java.util.ArrayList<SdtRun>();
		runs = new java.util.ArrayList<WordRun>();
		proofErrs = new java.util.ArrayList<ProofError>();
		permStarts = new java.util.ArrayList<PermStart>();
		permEnds = new java.util.ArrayList<PermEnd>();
		bookmarkStarts = new java.util.ArrayList<BookmarkStart>();
		bookmarkEnds = new java.util.ArrayList<RangeEnd>();
		moveFromRangeStarts = new java.util.ArrayList<RangeStart>();
		moveFromRangeEnds = new java.util.ArrayList<RangeEnd>();
		moveToRangeStarts = new java.util.ArrayList<RangeStart>();
		moveToRangeEnds = new java.util.ArrayList<RangeEnd>();
		commentRangeStarts = new java.util.ArrayList<RangeEnd>();
		commentRangeEnds = new java.util.ArrayList<RangeEnd>();
		customXmlInsRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlInsRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlDelRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlDelRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlMoveFromRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlMoveFromRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		customXmlMoveToRangeStarts = new java.util.ArrayList<CustomXmlRangeStart>();
		customXmlMoveToRangeEnds = new java.util.ArrayList<CustomXmlRangeEnd>();
		insertions = new java.util.ArrayList<RunTrackChange>();
		deletions = new java.util.ArrayList<RunTrackChange>();
		moveFroms = new java.util.ArrayList<RunTrackChange>();
		moveTos = new java.util.ArrayList<RunTrackChange>();
		oMathParas = new java.util.ArrayList<MathPara>();
		oMaths = new java.util.ArrayList<OMath>();
		fldSimples = new java.util.ArrayList<SimpleField>();
		hyperlinks = new java.util.ArrayList<Hyperlink>();
		subDocs = new java.util.ArrayList<SubDoc>();
	}
	
	@Override
	public void readAttributes(Attributes args) throws SAXException{
		String val;
		val = args.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri");
		if (val != null) {
			// new String makes a separate String object holding the same characters as the value
			// the parser returned.
			this.uri=new String(val);
		}
		val = args.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element");
		if (val != null) {
			this.element=new String(val);
		}
	}
	
	@Override
	public ElementHandler createChild(String name) {
		// smartTagPr is checked first and stored in its field. Every other known name creates a
		// fresh handler and appends it before returning it, so each list follows the order in
		// which start tags arrive.
		if ("smartTagPr".equals(name)) {
			this.smartTagPr=new SmartTagPrElement();			
			return this.smartTagPr;
		} else if ("customXml".equals(name)) {
			CustomXmlRun dd=new CustomXmlRun();
			this.customXmls.add(dd);
			return dd;
		} else if ("smartTag".equals(name)) {
			// A nested smartTag gets another SmartTagRun with its own lists, so nesting goes as
			// deep as the document does, with no limit set here.
			SmartTagRun dd=new SmartTagRun();
			this.smartTags.add(dd);
			return dd;
		} else if ("sdt".equals(name)) {
			SdtRun dd=new SdtRun();
			this.sdts.add(dd);
			return dd;
		} else if ("r".equals(name)) {
			WordRun dd=new WordRun();
			this.runs.add(dd);
			return dd;
		} else if ("proofErr".equals(name)) {
			ProofError dd=new ProofError();
			this.proofErrs.add(dd);
			return dd;
		} else if ("permStart".equals(name)) {
			PermStart dd=new PermStart();
			this.permStarts.add(dd);
			return dd;
		} else if ("permEnd".equals(name)) {
			PermEnd dd=new PermEnd();
			this.permEnds.add(dd);
			return dd;
		} else if ("bookmarkStart".equals(name)) {
			BookmarkStart dd=new BookmarkStart();
			this.bookmarkStarts.add(dd);
			return dd;
		} else if ("bookmarkEnd".equals(name)) {
			// The end markers for bookmarks and move ranges share RangeEnd, and the start markers
			// for move ranges share RangeStart. The list that receives an object is the only
			// record of which marker it was.
			RangeEnd dd=new RangeEnd();
			this.bookmarkEnds.add(dd);
			return dd;
		} else if ("moveFromRangeStart".equals(name)) {
			RangeStart dd=new RangeStart();
			this.moveFromRangeStarts.add(dd);
			return dd;
		} else if ("moveFromRangeEnd".equals(name)) {
			RangeEnd dd=new RangeEnd();
			this.moveFromRangeEnds.add(dd);
			return dd;
		} else if ("moveToRangeStart".equals(name)) {
			RangeStart dd=new RangeStart();
			this.moveToRangeStarts.add(dd);
			return dd;
		} else if ("moveToRangeEnd".equals(name)) {
			RangeEnd dd=new RangeEnd();
			this.moveToRangeEnds.add(dd);
			return dd;
		} else if ("commentRangeStart".equals(name)) {
			RangeEnd dd=new RangeEnd();
			this.commentRangeStarts.add(dd);
			return dd;
		} else if ("commentRangeEnd".equals(name)) {
			RangeEnd dd=new RangeEnd();
			this.commentRangeEnds.add(dd);
			return dd;
		} else if ("customXmlInsRangeStart".equals(name)) {
			// The custom XML range markers come in four start/end pairs, each pair filling its own
			// two lists.
			CustomXmlRangeStart dd= new CustomXmlRangeStart();
			this.customXmlInsRangeStarts.add(dd);
			return dd;
		} else if ("customXmlInsRangeEnd".equals(name)) {
			CustomXmlRangeEnd dd= new CustomXmlRangeEnd();
			this.customXmlInsRangeEnds.add(dd);
			return dd;
		} else if ("customXmlDelRangeStart".equals(name)) {
			CustomXmlRangeStart dd= new CustomXmlRangeStart();
			this.customXmlDelRangeStarts.add(dd);
			return dd;
		} else if ("customXmlDelRangeEnd".equals(name)) {
			CustomXmlRangeEnd dd= new CustomXmlRangeEnd();
			this.customXmlDelRangeEnds.add(dd);
			return dd;
		} else if ("customXmlMoveFromRangeStart".equals(name)) {
			CustomXmlRangeStart dd= new CustomXmlRangeStart();
			this.customXmlMoveFromRangeStarts.add(dd);
			return dd;
		} else if ("customXmlMoveFromRangeEnd".equals(name)) {
			CustomXmlRangeEnd dd= new CustomXmlRangeEnd();
			this.customXmlMoveFromRangeEnds.add(dd);
			return dd;
		} else if ("customXmlMoveToRangeStart".equals(name)) {
			CustomXmlRangeStart dd= new CustomXmlRangeStart();
			this.customXmlMoveToRangeStarts.add(dd);
			return dd;
		} else if ("customXmlMoveToRangeEnd".equals(name)) {
			CustomXmlRangeEnd dd=new CustomXmlRangeEnd();
			this.customXmlMoveToRangeEnds.add(dd);
			return dd;
		} else if ("ins".equals(name)) {
			// ins, del, moveFrom and moveTo all produce RunTrackChange handlers; only the list
			// chosen here tells an insertion from a deletion or a move.
			RunTrackChange dd=new RunTrackChange();
			this.insertions.add(dd);
			return dd;
		} else if ("del".equals(name)) {
			RunTrackChange dd=new RunTrackChange();
			this.deletions.add(dd);
			return dd;
		} else if ("moveFrom".equals(name)) {
			RunTrackChange dd=new RunTrackChange();
			this.moveFroms.add(dd);
			return dd;
		} else if ("moveTo".equals(name)) {
			RunTrackChange dd=new RunTrackChange();
			this.moveTos.add(dd);
			return dd;
		} else if ("oMathPara".equals(name)) {
			MathPara dd=new MathPara();
			this.oMathParas.add(dd);
			return dd;
		} else if ("oMath".equals(name)) {
			OMath dd=new OMath();
			this.oMaths.add(dd);
			return dd;
		} else if ("fldSimple".equals(name)) {
			SimpleField dd=new SimpleField();
			this.fldSimples.add(dd);
			return dd;
		} else if ("hyperlink".equals(name)) {
			Hyperlink dd=new Hyperlink();
			this.hyperlinks.add(dd);
			return dd;
		} else if ("subDoc".equals(name)) {
			SubDoc dd=new SubDoc();
			this.subDocs.add(dd);
			return dd;
		}
		// The exception is unchecked and names the child, so a single unexpected element stops the
		// parse instead of being skipped.
		throw new RuntimeException("Element 'CT_SmartTagRun' sholdn't have child element '"+name+"'!");
	}
}
