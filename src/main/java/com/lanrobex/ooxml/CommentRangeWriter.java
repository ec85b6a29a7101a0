package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * Writes where a comment's range starts (w:commentRangeStart) or ends (w:commentRangeEnd, then the
 * run with its reference mark) at a position; the comment's id is its entry in the comments (1300).
 */
public class CommentRangeWriter {
	private StringValue startId;
	private StringValue endId;

	public CommentRangeWriter(ExportContext context) {
	}

	/** The comment, and the id of its range's start or end written here (null for none). */
	public void setProps(PropertySet comment, StringValue startId, StringValue endId) {
		this.startId = startId;
		this.endId = endId;
	}

	public void write(DocxXmlWriter writer) throws IOException {
		if (startId != null) {
			writer.writeOpenTag("commentRangeStart".getBytes());
			writer.writeAttribute(ShapeAttributeNames.ID, startId.getValue());
			writer.endEmptyTag();
		}
		if (endId != null) {
			writer.writeOpenTag("commentRangeEnd".getBytes());
			writer.writeAttribute(ShapeAttributeNames.ID, endId.getValue());
			writer.endEmptyTag();
			writer.writeStartTag("r".getBytes());
			writer.writeOpenTag("commentReference".getBytes());
			writer.writeAttribute(ShapeAttributeNames.ID, endId.getValue());
			writer.endEmptyTag();
			writer.writeEndTag("r".getBytes());
		}
	}
}
