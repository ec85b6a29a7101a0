package com.lanrobex.ooxml;

/**
 * The DocumentAtom (MS-PPT 2.4.2): slide and notes sizes in master units (576 an inch), the zoom
 * ratio, the persist ids of the notes and handout masters, the first slide number, the slide size
 * type and the document's flags.
 */
public class DocumentAtom extends RecordItem {
	public DocumentAtom(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public int getFirstSlideNumber() {
		return readShort(32);
	}

	public int getNotesHeight() {
		return readInt(12);
	}

	/** The persist id of the notes master. */
	public int getNotesId() {
		return readInt(24);
	}

	public int getNotesWidth() {
		return readInt(8);
	}

	/** The slide size type (SlideSizeEnum). */
	public Object getSizeType() {
		return readShort(34);
	}

	public int getSlideHeight() {
		return readInt(4);
	}

	public int getSlideWidth() {
		return readInt(0);
	}

	public int getZoomDenominator() {
		return readInt(20);
	}

	public int getZoomNumerator() {
		return readInt(16);
	}

	/** fSaveWithFonts: the document keeps its embedded fonts. */
	public boolean savesExternalLinkValues() {
		return body.length > 36 && body[36] != 0;
	}

	/** !fOmitTitlePlace: the title slide shows its header and footer placeholders. */
	public boolean showsSpecialPlaceholdersOnTitle() {
		return body.length > 37 && body[37] == 0;
	}
}
