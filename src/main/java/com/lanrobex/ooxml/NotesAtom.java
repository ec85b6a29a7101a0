package com.lanrobex.ooxml;

/** The NotesAtom of a notes page (MS-PPT 2.5.13): the slide id of its slide and its flags. */
public class NotesAtom extends RecordItem {
	public NotesAtom(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The slide id of the slide the notes are of. */
	public int getMasterId() {
		return readInt(0);
	}

	public boolean isFollowMasterBackground() {
		return (readShort(4) & 0x4) != 0;
	}

	public boolean isFollowMasterObjects() {
		return (readShort(4) & 0x1) != 0;
	}
}
