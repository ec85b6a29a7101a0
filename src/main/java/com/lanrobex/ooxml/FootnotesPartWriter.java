package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes the footnotes part (w:footnotes): each note of the footnotes story as a w:footnote by its index. */
public class FootnotesPartWriter extends AbstractTableWriter {
	private final byte[] entry;

	public FootnotesPartWriter(DocxWriter writer) {
		this(writer, "footnotes", "footnote");
	}

	FootnotesPartWriter(DocxWriter writer, String root, String entry) {
		super(writer, root.getBytes());
		this.entry = entry.getBytes();
	}

	/** The notes written. */
	CommentList notes() {
		return settings.getContext().getFootnotes();
	}

	@Override
	public void writeContent(XmlWriter out) throws IOException, ParseException3 {
		CommentList notes = notes();
		for (int idx = 0, start = 0, count = notes.runCount(); idx < count; idx++) {
			CommentData note = notes.hasTableStyle(idx);
			int len = note.getLength();
			rangeWriter.setModel(note);
			rangeWriter.setStart(start);
			model = note;
			out.writeOpenTag(entry);
			out.writeIntAttribute(ShapeAttributeNames.ID, idx);
			out.endStartTag();
			writeRange(out, 0, len);
			out.writeEndTag(entry);
			start += len;
		}
	}
}
