package com.lanrobex.ooxml;

/** A notes container as the notes loaders read it: its own drawing (it is the slide container of its notes), colour scheme and properties. */
public class NotesRecord extends SlideContainer {
	public NotesRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The notes' colour scheme, its colours as stored, or null. */
	public ColorSchemeRecord getColorScheme() {
		PptColorScheme scheme = find(PptColorScheme.class);
		return scheme == null ? null : new ColorSchemeRecord(scheme);
	}

	public NotesProps getNotesProps() {
		return new NotesProps();
	}

	public SlideContainer getSlideContainer() {
		return this;
	}
}
