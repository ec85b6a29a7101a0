package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:footnoteRef: the footnote's own number in its text (U+E006). */
public class FootnoteRefElement extends XmlElementHandler {
	private final RunParser run;

	public FootnoteRefElement(RunParser run) {
		super("footnoteRef");
		this.run = run;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		run.emitBreak();
	}
}
