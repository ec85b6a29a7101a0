/*
 * Collects the children of a CT_OMath math element for a reader built on org.xml.sax types.
 * createChild matches each child by local name and namespace, builds a new handler for it, records
 * that handler in a typed list or field, and returns it. Math content elements and the five
 * WordprocessingML run containers are also appended to children, in the order they are created.
 * Range markers, proof errors, revision wrappers and nested oMathPara or oMath elements go only
 * into their typed lists. Any other child stops processing with a RuntimeException, and the
 * element's own attributes are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for the CT_OMath element. Each recognised child element is created,
 * stored in its own list and, for the math content elements, also in
 * {@link #children}.
 */
public final class OMath extends ElementHandler {
	
	/**
	 * Holds, in creation order, every math content handler (acc through r) plus customXml,
	 * fldSimple, hyperlink, smartTag and sdt. Markers, ins/del/moveFrom/moveTo, oMathPara and
	 * oMath are left out, so this list alone cannot rebuild the full child sequence. It is
	 * assigned in the constructor rather than at its declaration.
	 */
	public List<ElementHandler> children;
	
	/**
	 * Single-valued: if the element has several customXml, fldSimple, hyperlink, smartTag or sdt
	 * children, each later one replaces the earlier in the field; all are also kept in children.
	 */
	public CustomXmlRun customXml;
	public SimpleField fldSimple;
	public Hyperlink hyperlink;
	public SmartTagRun smartTag;
	public SdtRun sdt;
	
	/**
	 * One list per math structure, each filled in step with children. For example, a third m:f
	 * child becomes fractions.get(2) and also the matching later entry in children.
	 */
	public List<Accent2> accs = new ArrayList<Accent2>();
	public List<Bar> bars = new ArrayList<Bar>();
	public List<Box> boxes = new ArrayList<Box>();
	public List<BorderBox> borderBoxes = new ArrayList<BorderBox>();
	
	public List<Delimiter> delimiters = new ArrayList<Delimiter>();
	public List<EqArray> eqArrays = new ArrayList<EqArray>();
	public List<Fraction> fractions = new ArrayList<Fraction>();
	public List<Function> funcs = new ArrayList<Function>();
	public List<GroupCharacter> groupChars = new ArrayList<GroupCharacter>();
	
	public List<LimLowElement> limLows = new ArrayList<LimLowElement>();
	public List<LimUppElement> limUpps = new ArrayList<LimUppElement>();
	public List<MathElement> matrices = new ArrayList<MathElement>();
	public List<NaryElement> naries = new ArrayList<NaryElement>();
	public List<Phantom> phantoms = new ArrayList<Phantom>();
	
	public List<RadElement> radicals = new ArrayList<RadElement>();
	public List<PreElement> preScripts = new ArrayList<PreElement>();
	public List<SSubElement> subScripts = new ArrayList<SSubElement>();
	public List<SSubSupElement> subSupScripts = new ArrayList<SSubSupElement>();
	public List<SSupElement> superScripts = new ArrayList<SSupElement>();
	
	/**
	 * Math runs (m:r) are stored in the same way as the structures above: in this list and in
	 * children.
	 */
	public List<Run> runs = new ArrayList<Run>();
	
	/**
	 * These marker lists, and all the lists below them, are filled only by createChild and never
	 * touch children. Markers therefore keep their order within their own kind, but their position
	 * relative to math content is lost.
	 */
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
	
	/**
	 * Custom XML range markers for insert, delete and move revisions. Each Start/End pair of
	 * element names has its own pair of lists, and the code does not check that starts and ends
	 * balance.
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
	 * Revision wrappers: ins, del, moveFrom and moveTo each create a RunTrackChange. Only the list
	 * the handler is added to records which of the four it came from.
	 */
	public List<RunTrackChange> insertions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> deletions = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveFroms = new ArrayList<RunTrackChange>();
	public List<RunTrackChange> moveTos = new ArrayList<RunTrackChange>();
	
	/**
	 * Nested math: an oMath child is another instance of this class, so it applies the same
	 * dispatch rules to its own children, to any depth.
	 */
	public List<MathPara> oMathParas = new ArrayList<MathPara>();
	public List<OMath> oMaths = new ArrayList<OMath>();
	
	public OMath() {
		super();
		// children must exist before the first createChild call, because every content branch adds
		// to it.
		this.children = new ArrayList<ElementHandler>();
	}
	
	@Override
	public final ElementHandler createChild(String localName) {
		// Passes a null namespace to the two-argument form. Whether an element then matches
		// depends entirely on how isNamespace treats a null uri. If no branch accepts it, the
		// element is rejected like any unknown name.
		return createChild(null, localName);
	}

	@Override
	public final ElementHandler createChild(String uri, String localName) {
		// Every branch either assigns result or throws, so the method never returns null.
		ElementHandler result;
		// Each branch needs both the local name and the expected namespace. A known name in the
		// other namespace (for example acc in the WordprocessingML namespace) fails this test,
		// reaches the final else and throws. Because no name appears twice, the order of the
		// branches does not change which handler is built.
		if ("acc".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new Accent2();
			// The cast only narrows the variable's static type back to the object just created, so
			// it cannot fail.
			accs.add((Accent2) result);
			children.add(result);
		} else if ("bar".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new Bar();
			bars.add((Bar) result);
			children.add(result);
		} else if ("box".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new Box();
			boxes.add((Box) result);
			children.add(result);
		} else if ("borderBox".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new BorderBox();
			borderBoxes.add((BorderBox) result);
			children.add(result);
		} else if ("d".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new Delimiter();
			delimiters.add((Delimiter) result);
			children.add(result);
		} else if ("eqArr".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new EqArray();
			eqArrays.add((EqArray) result);
			children.add(result);
		} else if ("f".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new Fraction();
			fractions.add((Fraction) result);
			children.add(result);
		} else if ("func".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new Function();
			funcs.add((Function) result);
			children.add(result);
		} else if ("groupChr".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new GroupCharacter();
			groupChars.add((GroupCharacter) result);
			children.add(result);
		} else if ("limLow".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new LimLowElement();
			limLows.add((LimLowElement) result);
			children.add(result);
		} else if ("limUpp".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new LimUppElement();
			limUpps.add((LimUppElement) result);
			children.add(result);
		} else if ("m".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new MathElement();
			matrices.add((MathElement) result);
			children.add(result);
		} else if ("nary".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new NaryElement();
			naries.add((NaryElement) result);
			children.add(result);
		} else if ("phant".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new Phantom();
			phantoms.add((Phantom) result);
			children.add(result);
		} else if ("rad".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new RadElement();
			radicals.add((RadElement) result);
			children.add(result);
		} else if ("sPre".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new PreElement();
			preScripts.add((PreElement) result);
			children.add(result);
		} else if ("sSub".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new SSubElement();
			subScripts.add((SSubElement) result);
			children.add(result);
		} else if ("sSubSup".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new SSubSupElement();
			subSupScripts.add((SSubSupElement) result);
			children.add(result);
		} else if ("sSup".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			result = new SSupElement();
			superScripts.add((SSupElement) result);
			children.add(result);
		} else if ("r".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			// m:r is the last element that goes into both a typed list and children. The branches
			// that follow use the WordprocessingML namespace, except oMathPara and oMath at the
			// end.
			result = new Run();
			runs.add((Run) result);
			children.add(result);
		} else if ("customXml".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			// The new handler overwrites the previous field value. With two customXml children,
			// the field keeps only the second, while children still holds both.
			customXml = new CustomXmlRun();
			result = customXml;
			// Stored in children so these containers keep their position among the math content,
			// even though their fields hold only the latest one.
			children.add(result);
		} else if ("fldSimple".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			fldSimple = new SimpleField();
			result = fldSimple;
			children.add(result);
		} else if ("hyperlink".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			hyperlink = new Hyperlink();
			result = hyperlink;
			children.add(result);
		} else if ("smartTag".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			smartTag = new SmartTagRun();
			result = smartTag;
			children.add(result);
		} else if ("sdt".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			sdt = new SdtRun();
			result = sdt;
			children.add(result);
		} else if ("proofErr".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			// From here down to the revision wrappers, each handler is recorded only in its own
			// list and never in children.
			result = new ProofError();
			proofErrors.add((ProofError) result);
		} else if ("permStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new PermStart();
			permStarts.add((PermStart) result);
		} else if ("permEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new PermEnd();
			permEnds.add((PermEnd) result);
		} else if ("bookmarkStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new BookmarkStart();
			bookmarkStarts.add((BookmarkStart) result);
		} else if ("bookmarkEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			// bookmarkEnd, moveFromRangeEnd and moveToRangeEnd share the RangeEnd handler type.
			// The list that receives the handler is the only record of which element it was.
			result = new RangeEnd();
			bookmarkEnds.add((RangeEnd) result);
		} else if ("moveFromRangeStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			// moveFromRangeStart and moveToRangeStart share RangeStart, and the list again tells
			// them apart.
			result = new RangeStart();
			moveFromRangeStarts.add((RangeStart) result);
		} else if ("moveFromRangeEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new RangeEnd();
			moveFromRangeEnds.add((RangeEnd) result);
		} else if ("moveToRangeStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new RangeStart();
			moveToRangeStarts.add((RangeStart) result);
		} else if ("moveToRangeEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new RangeEnd();
			moveToRangeEnds.add((RangeEnd) result);
		} else if ("commentRangeStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new RangeEnd();
			commentRangeStarts.add((RangeEnd) result);
		} else if ("commentRangeEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new RangeEnd();
			commentRangeEnds.add((RangeEnd) result);
		} else if ("customXmlInsRangeStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			// The four custom XML range kinds share two handler types, CustomXmlRangeStart and
			// CustomXmlRangeEnd, with a separate list for each element name.
			result = new CustomXmlRangeStart();
			customXmlInsRangeStarts.add((CustomXmlRangeStart) result);
		} else if ("customXmlInsRangeEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new CustomXmlRangeEnd();
			customXmlInsRangeEnds.add((CustomXmlRangeEnd) result);
		} else if ("customXmlDelRangeStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new CustomXmlRangeStart();
			customXmlDelRangeStarts.add((CustomXmlRangeStart) result);
		} else if ("customXmlDelRangeEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new CustomXmlRangeEnd();
			customXmlDelRangeEnds.add((CustomXmlRangeEnd) result);
		} else if ("customXmlMoveFromRangeStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new CustomXmlRangeStart();
			customXmlMoveFromRangeStarts.add((CustomXmlRangeStart) result);
		} else if ("customXmlMoveFromRangeEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new CustomXmlRangeEnd();
			customXmlMoveFromRangeEnds.add((CustomXmlRangeEnd) result);
		} else if ("customXmlMoveToRangeStart".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new CustomXmlRangeStart();
			customXmlMoveToRangeStarts.add((CustomXmlRangeStart) result);
		} else if ("customXmlMoveToRangeEnd".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new CustomXmlRangeEnd();
			customXmlMoveToRangeEnds.add((CustomXmlRangeEnd) result);
		} else if ("ins".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			// All four revision elements build the same RunTrackChange type. Their attributes and
			// children are left to that handler; this class only files it by element name.
			result = new RunTrackChange();
			insertions.add((RunTrackChange) result);
		} else if ("del".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new RunTrackChange();
			deletions.add((RunTrackChange) result);
		} else if ("moveFrom".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new RunTrackChange();
			moveFroms.add((RunTrackChange) result);
		} else if ("moveTo".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						uri)) {
			result = new RunTrackChange();
			moveTos.add((RunTrackChange) result);
		} else if ("oMathPara".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			// A nested math paragraph is kept apart from children, so it is reachable only through
			// oMathParas.
			result = new MathPara();
			oMathParas.add((MathPara) result);
		} else if ("oMath".equals(localName)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			// Recursion happens here. The nested instance starts with its own empty lists, so
			// nothing is shared with this parent except the reference kept in oMaths.
			result = new OMath();
			oMaths.add((OMath) result);
		} else {
			// Reached for any name not listed above, and for a listed name whose uri fails
			// isNamespace. The message gives only the local name, not the namespace, so a
			// namespace mismatch looks the same as an unknown element. This is an unchecked
			// exception, not a SAXException.
			throw new RuntimeException("Element '" + 
	                "CT_OMath"
	                + "' sholdn't have child element '" + localName + "'!");
		}
		// The caller receives the handler that was just recorded, so the same object is both
		// stored here and returned.
		return result;
	}

	/**
	 * Empty body: CT_OMath defines no attributes of its own that this class keeps, so any
	 * attributes present are silently ignored and the SAXException is never thrown.
	 */
	@Override
	public final void readAttributes(Attributes attributes) throws SAXException {
	}

}
