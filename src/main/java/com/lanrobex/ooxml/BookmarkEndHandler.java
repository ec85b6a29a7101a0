package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/** w:bookmarkEnd read as a stream: ends the bookmark with its id. */
public class BookmarkEndHandler extends AttributeElementHandler {
	private final ConversionContext context;

	public BookmarkEndHandler(ConversionContext context) {
		super("bookmarkEnd");
		this.context = context;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		context.endBookmark(getAttributeValue(attrs, "id", parser));
	}
}
