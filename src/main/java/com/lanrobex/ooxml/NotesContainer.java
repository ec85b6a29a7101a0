package com.lanrobex.ooxml;

/** A NotesContainer (MS-PPT 2.5.6): its NotesAtom, drawing and colour scheme. */
public class NotesContainer extends NotesRecord {
	public NotesContainer(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public PptColorScheme getFontTable() {
		return find(PptColorScheme.class);
	}

	public NotesAtom getNotesAtom() {
		return find(NotesAtom.class);
	}

	public SlideInfo getSlideInfo() {
		return find(SlideInfo.class);
	}
}
