package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:commentReference: where the comment with this id is marked. Like a .doc's annotation
 * reference it adds no character to the text; a comment without a range covers just this place.
 */
public class CommentReferenceElement extends XmlElementHandler {
	private final RunParser run;

	public CommentReferenceElement(RunParser run) {
		super("commentReference");
		this.run = run;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		run.context.endComment(getAttribute(attrs, "id", parser));
	}
}
