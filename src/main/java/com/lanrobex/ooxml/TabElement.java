package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:tab in a run: a tab character. */
public class TabElement extends XmlElementHandler {
	private final RunParser run;

	public TabElement(RunParser run) {
		super("tab");
		this.run = run;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		run.emitTabChar();
	}
}
