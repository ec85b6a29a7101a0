package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:commentRangeStart: the text of the comment with this id starts here. */
public class CommentRangeStartHandler extends AttributeElementHandler {
	private final ConversionContext context;

	public CommentRangeStartHandler(ConversionContext context) {
		super("commentRangeStart");
		this.context = context;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		context.startComment(getAttributeValue(attrs, "id", parser));
	}
}
