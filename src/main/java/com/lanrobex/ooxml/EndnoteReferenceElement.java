package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:endnoteReference: the reference mark of the endnote with this id (U+E003). With customMarkFollows the run's
 * following text is the mark instead.
 */
public class EndnoteReferenceElement extends XmlElementHandler {
	private final RunParser run;

	public EndnoteReferenceElement(RunParser run) {
		super("endnoteReference");
		this.run = run;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String custom = getAttribute(attrs, "customMarkFollows", parser);
		run.emitNamedMark(getAttribute(attrs, "id", parser), custom != null && !"0".equals(custom) && !"false".equals(custom) && !"off".equals(custom));
	}
}
