package com.lanrobex.ooxml;

/**
 * The document's container records (DocumentContainer): the getters find the child of the type
 * named (the document atom, environment, slide lists, headers and footers, drawing group, sounds),
 * null when there is none.
 */
public class RecordBase extends PersistContainer {
	public RecordBase() {
	}

	protected RecordBase(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public ClientData getClientData() {
		return null;
	}

	public DocumentAtom getDocumentAtom() {
		return find(DocumentAtom.class);
	}

	/** The document's info: its environment. */
	public DocumentInfo getDocumentInfo() {
		return getEnvironment();
	}

	public DocumentEnvironment getEnvironment() {
		return find(DocumentEnvironment.class);
	}

	public HeaderFooterContainer getHeaderFooter() {
		return find(HeaderFooterContainer.class);
	}

	/** The slide lists (slides, masters and notes) as one list of slide ids and texts. */
	public SlideListWithText getMasterIdList() {
		return SlideListWithText.of(this);
	}

	/** The "other" text style of the document's environment, whose footer style it is. */
	public ParaStyle getPlaceholders() {
		DocumentEnvironment environment = getEnvironment();
		return environment == null ? null : environment.find(ParaStyle.class);
	}

	public int getRecordType() {
		return recType;
	}

	/** The document's show settings: not read from the document. */
	public ShowSettings getShowSettings() {
		return null;
	}

	public int getSize() {
		return recLen;
	}

	/** The drawing group of the document (PPDrawingGroup). */
	public PptDrawingGroup getSlideHeader() {
		return find(PptDrawingGroup.class);
	}

	public SlideListWithText getSlideIdList() {
		return SlideListWithText.of(this);
	}

	public SoundCollection getSoundCollection() {
		return find(SoundCollection.class);
	}
}
