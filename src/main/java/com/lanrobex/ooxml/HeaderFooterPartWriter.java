package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes a header or footer part (w:hdr, w:ftr): one entry of the headers or footers story. */
public class HeaderFooterPartWriter extends AbstractTableWriter {
	private final CommentData story;
	private final int offset;

	/** root names the part's element; offset is where the entry starts among the story's entries. */
	public HeaderFooterPartWriter(DocxWriter writer, byte[] root, CommentData story, int offset) {
		super(writer, root);
		this.story = story;
		this.offset = offset;
	}

	@Override
	public void writeContent(XmlWriter out) throws IOException, ParseException3 {
		rangeWriter.setModel(story);
		rangeWriter.setStart(offset);
		model = story;
		writeRange(out, 0, story.getLength());
	}
}
