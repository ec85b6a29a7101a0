/*
 * Builds the object form of a run element. readAttributes keeps three revision-id attributes as
 * byte arrays. createChild sends each child to a handler: rPr goes to a single RunProperties
 * field, and every other kind goes into its own list. Lists are created empty with the object and
 * grow in the order children of that kind appear. Nothing records how different kinds interleave,
 * so text and tabs in one run cannot be put back in sequence from these fields alone.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class WordRun extends ElementHandler {
	/**
	 * Each rsid field stays null when its attribute is absent.
	 */
	public byte[] rsidRPr;
	public byte[] rsidDel;
	public byte[] rsidR;
	public RunProperties rPr;
	public List<Break> breaks = new ArrayList<Break>();
	/**
	 * Plain text, deleted text and both kinds of field-instruction text all use FieldData; the
	 * list they are in is the only thing that tells them apart.
	 */
	public List<FieldData> texts = new ArrayList<FieldData>();
	public List<FieldData> delTexts = new ArrayList<FieldData>();
	public List<FieldData> instrTexts = new ArrayList<FieldData>();
	public List<FieldData> delInstrTexts = new ArrayList<FieldData>();
	public List<WordEmptyElement> noBreakHyphens = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> softHyphens = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> dayShorts = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> monthShorts = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> yearShorts = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> dayLongs = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> monthLongs = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> yearLongs = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> annotationRefs = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> footnoteRefs = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> endnoteRefs = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> separators = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> continuationSeparators = new ArrayList<WordEmptyElement>();
	public List<Symbol> syms = new ArrayList<Symbol>();
	public List<WordEmptyElement> pageNums = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> crs = new ArrayList<WordEmptyElement>();
	public List<WordEmptyElement> tabs = new ArrayList<WordEmptyElement>();
	public List<EmbeddedObject> objects = new ArrayList<EmbeddedObject>();
	public List<WordPicture> picts = new ArrayList<WordPicture>();
	public List<FieldCharacter> fieldChars = new ArrayList<FieldCharacter>();
	public List<Ruby> rubies = new ArrayList<Ruby>();
	public List<NoteReference> footnoteReferences = new ArrayList<NoteReference>();
	public List<NoteReference> endnoteReferences = new ArrayList<NoteReference>();
	public List<CustomXmlRangeEnd> commentReferences = new ArrayList<CustomXmlRangeEnd>();
	public List<Drawing> drawings = new ArrayList<Drawing>();
	public List<PositionalTab> positionalTabs = new ArrayList<PositionalTab>();
	public List<WordEmptyElement> lastRenderedPageBreaks = new ArrayList<WordEmptyElement>();

	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
		// Looked up by the main WordprocessingML namespace and local name, so a same-named
		// attribute in no namespace is ignored.
		String attrib = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr");
		if(attrib != null)
			rsidRPr = new String(attrib).getBytes();
		attrib = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel");
		if(attrib != null)
			rsidDel = new String(attrib).getBytes();
		attrib = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR");
		if(attrib != null)
			rsidR = new String(attrib).getBytes();
	}
	/**
	 * Every call with a known name returns a newly built handler for that child. A run with t,
	 * tab, t ends with texts of size 2 and tabs of size 1, each list in arrival order.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		// rPr is the only single-valued child; if it appears twice, the later RunProperties
		// overwrites the earlier one.
		if("rPr".equals(name)){
			rPr = new RunProperties();
			return rPr;
		} else if("br".equals(name)){
			// br children become Break handlers and keep their order among themselves.
			Break child = new Break();
			breaks.add(child);
			return child;
		} else if("t".equals(name)){
			FieldData child = new FieldData();
			texts.add(child);
			return child;
		} else if("delText".equals(name)){
			FieldData child = new FieldData();
			delTexts.add(child);
			return child;
		} else if("instrText".equals(name)){
			FieldData child = new FieldData();
			instrTexts.add(child);
			return child;
		} else if("delInstrText".equals(name)){
			FieldData child = new FieldData();
			delInstrTexts.add(child);
			return child;
		} else if("noBreakHyphen".equals(name)){
			// The empty-element kinds all share WordEmptyElement. They are distinguished only by the
			// list each is added to.
			WordEmptyElement child = new WordEmptyElement();
			noBreakHyphens.add(child);
			return child;
		} else if("softHyphen".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			softHyphens.add(child);
			return child;
		} else if("dayShort".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			dayShorts.add(child);
			return child;
		} else if("monthShort".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			monthShorts.add(child);
			return child;
		} else if("yearShort".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			yearShorts.add(child);
			return child;
		} else if("dayLong".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			dayLongs.add(child);
			return child;
		} else if("monthLong".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			monthLongs.add(child);
			return child;
		} else if("yearLong".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			yearLongs.add(child);
			return child;
		} else if("annotationRef".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			annotationRefs.add(child);
			return child;
		} else if("footnoteRef".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			footnoteRefs.add(child);
			return child;
		} else if("endnoteRef".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			endnoteRefs.add(child);
			return child;
		} else if("separator".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			separators.add(child);
			return child;
		} else if("continuationSeparator".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			continuationSeparators.add(child);
			return child;
		} else if("sym".equals(name)){
			Symbol child = new Symbol();
			syms.add(child);
			return child;
		} else if("pgNum".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			pageNums.add(child);
			return child;
		} else if("cr".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			crs.add(child);
			return child;
		} else if("tab".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			tabs.add(child);
			return child;
		} else if("object".equals(name)){
			EmbeddedObject child = new EmbeddedObject();
			objects.add(child);
			return child;
		} else if("pict".equals(name)){
			WordPicture child = new WordPicture();
			picts.add(child);
			return child;
		} else if("fldChar".equals(name)){
			FieldCharacter child = new FieldCharacter();
			fieldChars.add(child);
			return child;
		} else if("ruby".equals(name)){
			Ruby child = new Ruby();
			rubies.add(child);
			return child;
		} else if("footnoteReference".equals(name)){
			NoteReference child = new NoteReference();
			footnoteReferences.add(child);
			return child;
		} else if("endnoteReference".equals(name)){
			NoteReference child = new NoteReference();
			endnoteReferences.add(child);
			return child;
		} else if("commentReference".equals(name)){
			CustomXmlRangeEnd child = new CustomXmlRangeEnd();
			commentReferences.add(child);
			return child;
		} else if("drawing".equals(name)){
			Drawing child = new Drawing();
			drawings.add(child);
			return child;
		} else if("ptab".equals(name)){
			PositionalTab child = new PositionalTab();
			positionalTabs.add(child);
			return child;
		} else if("lastRenderedPageBreak".equals(name)){
			WordEmptyElement child = new WordEmptyElement();
			lastRenderedPageBreaks.add(child);
			return child;
		}
		// Any other name, null included, throws an unchecked RuntimeException whose message names
		// CT_R.
		throw new RuntimeException("Element 'CT_R' sholdn't have child element '" + name + "'!");
	}
}
