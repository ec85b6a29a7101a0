package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:endnoteRef: the endnote's own number in its text (U+E007, which emitTab writes). */
public class EndnoteRefElement extends XmlElementHandler {
	private final RunParser run;

	public EndnoteRefElement(RunParser run) {
		super("endnoteRef");
		this.run = run;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		run.emitTab();
	}
}
