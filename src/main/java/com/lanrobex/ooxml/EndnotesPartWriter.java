package com.lanrobex.ooxml;

/** Writes the endnotes part (w:endnotes): each note of the endnotes story as a w:endnote by its index. */
public class EndnotesPartWriter extends FootnotesPartWriter {
	public EndnotesPartWriter(DocxWriter writer) {
		super(writer, "endnotes", "endnote");
	}

	@Override
	CommentList notes() {
		return settings.getContext().getEndnotes();
	}
}
