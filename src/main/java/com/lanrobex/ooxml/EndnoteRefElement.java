package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:endnoteRef: the endnote's own number in its text (U+E007). */
public class EndnoteRefElement extends ElementHandler2 {
	private final RunParser run;

	public EndnoteRefElement(RunParser p0) {
		super("endnoteRef");
		this.run = p0;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		run.emitTab();
	}
}
