package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes a bookmark's start (w:bookmarkStart with its id and name, key 400) or end (w:bookmarkEnd) at a position. */
public class BookmarkRangeWriter {
	private PropertySet bookmark;
	private StringValue startId;
	private StringValue endId;

	public BookmarkRangeWriter(ExportContext context) {
	}

	/** The bookmark, and the id of its start or end written here (null for none). */
	public void setProps(PropertySet bookmark, StringValue startId, StringValue endId) {
		this.bookmark = bookmark;
		this.startId = startId;
		this.endId = endId;
	}

	public void write(DocxXmlWriter writer) throws IOException {
		if (startId != null) {
			writer.writeOpenTag("bookmarkStart".getBytes());
			writer.writeAttribute(ShapeAttributeNames.ID, startId.getValue());
			writer.writeAttribute(ShapeAttributeNames.NAME, bookmark.getString(400, ""));
			writer.endEmptyTag();
		}
		if (endId != null) {
			writer.writeOpenTag("bookmarkEnd".getBytes());
			writer.writeAttribute(ShapeAttributeNames.ID, endId.getValue());
			writer.endEmptyTag();
		}
	}
}
