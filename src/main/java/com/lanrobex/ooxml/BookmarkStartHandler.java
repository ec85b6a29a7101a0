package com.lanrobex.ooxml;

import org.xml.sax.Attributes;

/**
 * w:bookmarkStart. Read as a stream it starts the bookmark in the conversion context; read into a
 * tree it hands a BookmarkStartElement (id, name, colFirst, colLast) to its listener.
 */
public class BookmarkStartHandler extends AttributeElementHandler {
	private final Object listener;

	public BookmarkStartHandler(Object listener) {
		super("bookmarkStart");
		this.listener = listener;
	}

	@Override
	public void startElement(String tag, Attributes attrs, XmlParser parser) throws ParseException3 {
		String id = getAttributeValue(attrs, "id", parser);
		String name = getAttributeValue(attrs, "name", parser);
		if (listener instanceof ConversionContext) {
			((ConversionContext) listener).startBookmark(id, name);
		} else {
			BookmarkStartElement bookmark = new BookmarkStartElement();
			bookmark.setName("bookmarkStart");
			bookmark.id = id;
			bookmark.name = name;
			bookmark.colFirst = getAttributeValue(attrs, "colFirst", parser);
			bookmark.colLast = getAttributeValue(attrs, "colLast", parser);
			((Listener) listener).accept(bookmark);
		}
	}

	public static interface BookmarkStartCallback extends Listener {
	}
	public static interface BookmarkStartListener extends Listener {
	}
	public static interface Listener {
		void accept(BookmarkStartElement lineBreak);
	}
}
