package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:footnoteReference: the reference mark of the footnote with this id (U+E004). With customMarkFollows the run's
 * following text is the mark instead.
 */
public class FootnoteReferenceElement extends XmlElementHandler {
	private final RunParser run;

	public FootnoteReferenceElement(RunParser run) {
		super("footnoteReference");
		this.run = run;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String custom = getAttribute(attrs, "customMarkFollows", parser);
		run.emitNamedMarkEnd(getAttribute(attrs, "id", parser), custom != null && !"0".equals(custom) && !"false".equals(custom) && !"off".equals(custom));
	}
}
