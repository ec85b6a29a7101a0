/*
 * Collects one paragraph's properties, its runs, the end-of-paragraph run properties and any math
 * content. Runs, line breaks and fields share one list, so their relative order is preserved.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This type represents a single paragraph of text. Runs, line breaks and
 * fields of the paragraph are collected in order.
 */
public final class TextParagraph extends ElementHandler {

	public ParagraphProperties paragraphProps;

	/**
	 * The list holds RegularTextRun, LineBreak and TextField handlers, so readers must check each
	 * entry's type.
	 */
	public List<ElementHandler> runs = new ArrayList<ElementHandler>();

	public CharacterProperties endParaRunProps;

	public OfficeMath math;

	@Override
	public final ElementHandler createChild(String name) {
		if ("pPr".equals(name)) {
			paragraphProps = new ParagraphProperties();
			return paragraphProps;
		} else if ("r".equals(name)) {
			RegularTextRun run = new RegularTextRun();
			runs.add(run);
			return run;
		} else if ("br".equals(name)) {
			LineBreak br = new LineBreak();
			runs.add(br);
			return br;
		} else if ("fld".equals(name)) {
			TextField field = new TextField();
			runs.add(field);
			return field;
		} else if ("endParaRPr".equals(name)) {
			// endParaRPr is stored separately and is not added to runs.
			endParaRunProps = new CharacterProperties();
			return endParaRunProps;
		} else if ("m".equals(name)) {
			// A repeated m child replaces the earlier OfficeMath handler rather than being added
			// to runs.
			math = new OfficeMath();
			return math;
		}
		// Any other child name throws a RuntimeException.
		throw new RuntimeException("Element 'CT_TextParagraph' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}
}
