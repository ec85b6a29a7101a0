package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:commentRangeEnd: the text of the comment with this id ends here. */
public class CommentRangeEndHandler extends AttributeElementHandler {
	private final ConversionContext context;

	public CommentRangeEndHandler(ConversionContext context) {
		super("commentRangeEnd");
		this.context = context;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		context.endComment(getAttributeValue(attrs, "id", parser));
	}
}
