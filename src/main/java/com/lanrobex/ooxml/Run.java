package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>
 * Complex Type: CT_R
 * <p>
 * Text Run
 */
public final class Run extends ElementHandler{

	/**
	 * <p>
	 * Elt : rPr - ( CT_RPrBase)
	 * <p>
	 * Run Level Run Properties
	 */
	public CharacterProperties drawingRunProperties;

	/**
	 * <p>
	 * Elt : rPr - ( CT_RPR)
	 * <p>
	 * Run Level Run Properties
	 */
	public MathRunProperties mathRunProperties;

	/**
	 * <p>
	 * Elt : rPr - ( CT_RPr)
	 * <p>
	 * Run Level Run Properties
	 */
	public RunProperties runProperties;

	/**
	 * <p>
	 * Elt : br - ( CT_Br)
	 * <p>
	 * Break
	 */
	public List<Break> breaks;

	/**
	 * <p>
	 * Elt : t - ( CT_Text)
	 * <p>
	 * Text String
	 */
	public List<Text> texts;

	/**
	 * <p>
	 * Elt : delText - ( CT_Text)
	 * <p>
	 * Deleted Text
	 */
	public List<Text> deletedTexts;

	/**
	 * <p>
	 * Elt : instrText - ( CT_Text)
	 * <p>
	 * Field Code
	 */
	public List<Text> instructionTexts;

	/**
	 * <p>
	 * Elt : delInstrText - ( CT_Text)
	 * <p>
	 * Deleted Field Code
	 */
	public List<Text> deletedInstructionTexts;

	/**
	 * <p>
	 * Elt : noBreakHyphen - ( CT_Empty)
	 * <p>
	 * Non-Breaking Hyphen Character
	 */
	public List<WordEmptyElement> noBreakHyphens;

	/**
	 * <p>
	 * Elt : softHyphen - ( CT_Empty)
	 * <p>
	 * Optional Hyphen Character
	 */
	public List<WordEmptyElement> softHyphens;

	/**
	 * <p>
	 * Elt : dayShort - ( CT_Empty)
	 * <p>
	 * Short Day-of-Month Field
	 */
	public List<WordEmptyElement> dayShortFields;

	/**
	 * <p>
	 * Elt : monthShort - ( CT_Empty)
	 * <p>
	 * Short Month Field
	 */
	public List<WordEmptyElement> monthShortFields;

	/**
	 * <p>
	 * Elt : yearShort - ( CT_Empty)
	 * <p>
	 * Short Year Field
	 */
	public List<WordEmptyElement> yearShortFields;

	/**
	 * <p>
	 * Elt : dayLong - ( CT_Empty)
	 * <p>
	 * Long Day-of-Month Field
	 */
	public List<WordEmptyElement> dayLongFields;

	/**
	 * <p>
	 * Elt : monthLong - ( CT_Empty)
	 * <p>
	 * Long Month Field
	 */
	public List<WordEmptyElement> monthLongFields;

	/**
	 * <p>
	 * Elt : yearLong - ( CT_Empty)
	 * <p>
	 * Long Year Field
	 */
	public List<WordEmptyElement> yearLongFields;

	/**
	 * <p>
	 * Elt : annotationRef - ( CT_Empty)
	 * <p>
	 * Comment Information Block Reference Mark
	 */
	public List<WordEmptyElement> annotationRefs;

	/**
	 * <p>
	 * Elt : footnoteRef - ( CT_Empty)
	 * <p>
	 * Footnote Reference Mark
	 */
	public List<WordEmptyElement> footnoteRefs;

	/**
	 * <p>
	 * Elt : endnoteRef - ( CT_Empty)
	 * <p>
	 * Endnote Reference Mark
	 */
	public List<WordEmptyElement> endnoteRefs;

	/**
	 * <p>
	 * Elt : separator - ( CT_Empty)
	 * <p>
	 * Footnote/Endnote Separator Mark
	 */
	public List<WordEmptyElement> separators;

	/**
	 * <p>
	 * Elt : continuationSeparator - ( CT_Empty)
	 * <p>
	 * Footnote/Endnote Continuation Separator Mark
	 */
	public List<WordEmptyElement> continuationSeparators;

	/**
	 * <p>
	 * Elt : sym - ( CT_Sym)
	 * <p>
	 * Symbol Character
	 */
	public List<Symbol> symbols;

	/**
	 * <p>
	 * Elt : pgNum - ( CT_Empty)
	 * <p>
	 * Page Number Block
	 */
	public List<WordEmptyElement> pageNumbers;

	/**
	 * <p>
	 * Elt : cr - ( CT_Empty)
	 * <p>
	 * Carriage Return
	 */
	public List<WordEmptyElement> carriageReturns;

	/**
	 * <p>
	 * Elt : tab - ( CT_Empty)
	 * <p>
	 * Tab Character
	 */
	public List<WordEmptyElement> tabs;

	/**
	 * <p>
	 * Elt : object - ( CT_Object)
	 * <p>
	 * Embedded Object
	 */
	public List<EmbeddedObject> objects;

	/**
	 * <p>
	 * Elt : pict - ( CT_Picture)
	 * <p>
	 * VML Picture
	 */
	public List<WordPicture> pictures;

	/**
	 * <p>
	 * Elt : fldChar - ( CT_FldChar)
	 * <p>
	 * Complex Field Character
	 */
	public List<FieldCharacter> fieldChars;

	/**
	 * <p>
	 * Elt : ruby - ( CT_Ruby)
	 * <p>
	 * Phonetic Guide Field
	 */
	public List<Ruby> rubies;

	/**
	 * <p>
	 * Elt : footnoteReference - ( CT_FtnEdnRef)
	 * <p>
	 * Footnote Reference Mark
	 */
	public List<NoteReference> footnoteReferences;

	/**
	 * <p>
	 * Elt : endnoteReference - ( CT_FtnEdnRef)
	 * <p>
	 * Endnote Reference Mark
	 */
	public List<NoteReference> endnoteReferences;

	/**
	 * <p>
	 * Elt : commentReference - ( CT_Markup)
	 * <p>
	 * Comment Reference Mark
	 */
	public List<CustomXmlRangeEnd> commentReferences;

	/**
	 * <p>
	 * Elt : drawing - ( CT_Drawing)
	 * <p>
	 * DrawingML Object
	 */
	public List<Drawing> drawings;

	/**
	 * <p>
	 * Elt : ptab - ( CT_PTab)
	 * <p>
	 * Absolute Position Tab Character
	 */
	public List<PositionalTab> ptabs;

	/**
	 * <p>
	 * Elt : lastRenderedPageBreak - ( CT_Empty)
	 * <p>
	 * Rendered Page Break
	 */
	public List<WordEmptyElement> lastRenderedPageBreaks;

	/**
	 * <p>
	 * Elt : t - ( CT_Text)
	 * <p>
	 * Text
	 */
	public List<Text> mathTexts;

	/**
	 * Every repeatable child gets an empty list here, so callers can iterate without null checks.
	 * The single-valued rPr fields stay null until their element is seen.
	 */
	public Run(){
		super();
		breaks = new ArrayList<Break>();
		texts = new ArrayList<Text>();
		deletedTexts = new ArrayList<Text>();
		instructionTexts = new ArrayList<Text>();
		deletedInstructionTexts = new ArrayList<Text>();
		noBreakHyphens = new ArrayList<WordEmptyElement>();
		softHyphens = new ArrayList<WordEmptyElement>();
		dayShortFields = new ArrayList<WordEmptyElement>();
		monthShortFields = new ArrayList<WordEmptyElement>();
		yearShortFields = new ArrayList<WordEmptyElement>();
		dayLongFields = new ArrayList<WordEmptyElement>();
		monthLongFields = new ArrayList<WordEmptyElement>();
		yearLongFields = new ArrayList<WordEmptyElement>();
		annotationRefs = new ArrayList<WordEmptyElement>();
		footnoteRefs = new ArrayList<WordEmptyElement>();
		endnoteRefs = new ArrayList<WordEmptyElement>();
		separators = new ArrayList<WordEmptyElement>();
		continuationSeparators = new ArrayList<WordEmptyElement>();
		symbols = new ArrayList<Symbol>();
		pageNumbers = new ArrayList<WordEmptyElement>();
		carriageReturns = new ArrayList<WordEmptyElement>();
		tabs = new ArrayList<WordEmptyElement>();
		objects = new ArrayList<EmbeddedObject>();
		pictures = new ArrayList<WordPicture>();
		fieldChars = new ArrayList<FieldCharacter>();
		rubies = new ArrayList<Ruby>();
		footnoteReferences = new ArrayList<NoteReference>();
		endnoteReferences = new ArrayList<NoteReference>();
		commentReferences = new ArrayList<CustomXmlRangeEnd>();
		drawings = new ArrayList<Drawing>();
		ptabs = new ArrayList<PositionalTab>();
		lastRenderedPageBreaks = new ArrayList<WordEmptyElement>();
		mathTexts = new ArrayList<Text>();
	}

	/**
	 * Maps a child element to its handler, picking the target field by local name and namespace. A
	 * repeatable child is appended to its list and returned, so that list keeps document order for
	 * that kind. Order across kinds is not kept: a text, then a tab, then a text gives texts of
	 * size 2 and tabs of size 1, with nothing recording that the tab came between them.
	 */
	@Override
	public final ElementHandler createChild(String namespaceURI, String localName){
		// rPr occurs in three namespaces, and each one fills its own field. A second rPr in the
		// same namespace replaces the first.
		if ("rPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/drawingml/2006/main", namespaceURI)){
			return drawingRunProperties=new CharacterProperties();
		}
		if ("rPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			return mathRunProperties=new MathRunProperties();
		}
		// Only this namespace fills runProperties. An rPr in any other namespace falls through the
		// three checks and reaches the exception at the end.
		if ("rPr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			return runProperties=new RunProperties();
		}
		if ("br".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			Break br=new Break();
			breaks.add(br);
			return br;
		}
		// "t" is matched twice. This branch takes the WordprocessingML text, and the math "t" near
		// the end goes to mathTexts. Both use the same Text handler, so only the list they land in
		// tells them apart.
		if ("t".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			Text t=new Text();
			texts.add(t);
			return t;
		}
		// delText, instrText and delInstrText share the Text handler with "t". Each one goes to
		// its own list, so deleted text and field codes never mix into texts.
		if ("delText".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			Text delText=new Text();
			deletedTexts.add(delText);
			return delText;
		}
		if ("instrText".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			Text instrText=new Text();
			instructionTexts.add(instrText);
			return instrText;
		}
		if ("delInstrText".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			Text delInstrText=new Text();
			deletedInstructionTexts.add(delInstrText);
			return delInstrText;
		}
		// The CT_Empty children from here on carry no content of their own. Their list sizes count
		// how often each marker occurred in the run.
		if ("noBreakHyphen".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement noBreakHyphen=new WordEmptyElement();
			noBreakHyphens.add(noBreakHyphen);
			return noBreakHyphen;
		}
		if ("softHyphen".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement softHyphen=new WordEmptyElement();
			softHyphens.add(softHyphen);
			return softHyphen;
		}
		if ("dayShort".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement dayShort=new WordEmptyElement();
			dayShortFields.add(dayShort);
			return dayShort;
		}
		if ("monthShort".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement monthShort=new WordEmptyElement();
			monthShortFields.add(monthShort);
			return monthShort;
		}
		if ("yearShort".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement yearShort=new WordEmptyElement();
			yearShortFields.add(yearShort);
			return yearShort;
		}
		if ("dayLong".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement dayLong=new WordEmptyElement();
			dayLongFields.add(dayLong);
			return dayLong;
		}
		if ("monthLong".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement monthLong=new WordEmptyElement();
			monthLongFields.add(monthLong);
			return monthLong;
		}
		if ("yearLong".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement yearLong=new WordEmptyElement();
			yearLongFields.add(yearLong);
			return yearLong;
		}
		if ("annotationRef".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement annotationRef=new WordEmptyElement();
			annotationRefs.add(annotationRef);
			return annotationRef;
		}
		if ("footnoteRef".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement footnoteRef=new WordEmptyElement();
			footnoteRefs.add(footnoteRef);
			return footnoteRef;
		}
		if ("endnoteRef".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement endnoteRef=new WordEmptyElement();
			endnoteRefs.add(endnoteRef);
			return endnoteRef;
		}
		if ("separator".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement separator=new WordEmptyElement();
			separators.add(separator);
			return separator;
		}
		if ("continuationSeparator".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement continuationSeparator=new WordEmptyElement();
			continuationSeparators.add(continuationSeparator);
			return continuationSeparator;
		}
		if ("sym".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			Symbol sym=new Symbol();
			symbols.add(sym);
			return sym;
		}
		if ("pgNum".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement pageNumber=new WordEmptyElement();
			pageNumbers.add(pageNumber);
			return pageNumber;
		}
		if ("cr".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement carriageReturn=new WordEmptyElement();
			carriageReturns.add(carriageReturn);
			return carriageReturn;
		}
		if ("tab".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement tab=new WordEmptyElement();
			tabs.add(tab);
			return tab;
		}
		if ("object".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			EmbeddedObject embeddedObject=new EmbeddedObject();
			objects.add(embeddedObject);
			return embeddedObject;
		}
		if ("pict".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordPicture picture=new WordPicture();
			pictures.add(picture);
			return picture;
		}
		if ("fldChar".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			FieldCharacter fldChar=new FieldCharacter();
			fieldChars.add(fldChar);
			return fldChar;
		}
		if ("ruby".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			Ruby ruby=new Ruby();
			rubies.add(ruby);
			return ruby;
		}
		if ("footnoteReference".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			NoteReference footnoteReference=new NoteReference();
			footnoteReferences.add(footnoteReference);
			return footnoteReference;
		}
		if ("endnoteReference".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			NoteReference endnoteReference=new NoteReference();
			endnoteReferences.add(endnoteReference);
			return endnoteReference;
		}
		if ("commentReference".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			CustomXmlRangeEnd commentReference=new CustomXmlRangeEnd();
			commentReferences.add(commentReference);
			return commentReference;
		}
		if ("drawing".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			Drawing drawing=new Drawing();
			drawings.add(drawing);
			return drawing;
		}
		if ("ptab".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			PositionalTab ptab=new PositionalTab();
			ptabs.add(ptab);
			return ptab;
		}
		if ("lastRenderedPageBreak".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main", namespaceURI)){
			WordEmptyElement lastRenderedPageBreak=new WordEmptyElement();
			lastRenderedPageBreaks.add(lastRenderedPageBreak);
			return lastRenderedPageBreak;
		}
		// This is the math-namespace "t". It must stay distinct from the WordprocessingML "t"
		// above, which is checked first.
		if ("t".equals(localName)&&isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)){
			Text mathText=new Text();
			mathTexts.add(mathText);
			return mathText;
		}
		// An unknown child aborts parsing with an unchecked exception rather than being skipped.
		throw new RuntimeException("Element 'CT_R' sholdn't have child element '"+localName+"'!");
	}

	/**
	 * CT_R attributes are ignored.
	 */
	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}

	/**
	 * Forwards with a null namespace, so the result depends on how isNamespace treats null. If
	 * isNamespace accepts null, an rPr reached this way lands in drawingRunProperties and a "t"
	 * lands in texts, because those branches are tested first.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		return createChild(null, name);
	}

}
