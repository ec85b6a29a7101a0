/*
 * Collects the paragraph properties of a text list style. The default pPr and each of the nine
 * level pPr children are kept in separate ParagraphProperties fields, along with an optional
 * extension list.
 */
package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TextListStyle extends ElementHandler {

	public ParagraphProperties defaultParagraphProps;

	public ParagraphProperties level1Props;

	public ParagraphProperties level2Props;

	public ParagraphProperties level3Props;

	public ParagraphProperties level4Props;

	public ParagraphProperties level5Props;

	public ParagraphProperties level6Props;

	public ParagraphProperties level7Props;

	public ParagraphProperties level8Props;

	public ParagraphProperties level9Props;

	public ExtensionList extensionList;

	/**
	 * Each level name maps to a fixed field; for example, lvl3pPr fills level3Props. Levels that
	 * never appear leave their field null, and a repeated level replaces the earlier handler.
	 */
	@Override
	public final ElementHandler createChild(String name) {
		// defPPr is stored apart from the numbered levels, in defaultParagraphProps.
		if ("defPPr".equals(name)) {
			defaultParagraphProps = new ParagraphProperties();
			return defaultParagraphProps;
		} else if ("lvl1pPr".equals(name)) {
			level1Props = new ParagraphProperties();
			return level1Props;
		} else if ("lvl2pPr".equals(name)) {
			level2Props = new ParagraphProperties();
			return level2Props;
		} else if ("lvl3pPr".equals(name)) {
			level3Props = new ParagraphProperties();
			return level3Props;
		} else if ("lvl4pPr".equals(name)) {
			level4Props = new ParagraphProperties();
			return level4Props;
		} else if ("lvl5pPr".equals(name)) {
			level5Props = new ParagraphProperties();
			return level5Props;
		} else if ("lvl6pPr".equals(name)) {
			level6Props = new ParagraphProperties();
			return level6Props;
		} else if ("lvl7pPr".equals(name)) {
			level7Props = new ParagraphProperties();
			return level7Props;
		} else if ("lvl8pPr".equals(name)) {
			level8Props = new ParagraphProperties();
			return level8Props;
		} else if ("lvl9pPr".equals(name)) {
			level9Props = new ParagraphProperties();
			return level9Props;
		} else if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		// Any other child name, including a level outside 1 to 9, throws a RuntimeException.
		throw new RuntimeException("Element 'CT_TextListStyle' sholdn't have child element '" + name + "'!");
	}

	@Override
	public final void readAttributes(Attributes attributes)
			throws SAXException {
	}
}
