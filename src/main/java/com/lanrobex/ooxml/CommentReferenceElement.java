package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:commentReference: the mark of a comment in the text (U+E00A). */
public class CommentReferenceElement extends ElementHandler2 {
	private final RunParser run;

	public CommentReferenceElement(RunParser p0) {
		super("commentReference");
		this.run = p0;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		run.emitNoBreakHyphenOrSpace();
	}
}
