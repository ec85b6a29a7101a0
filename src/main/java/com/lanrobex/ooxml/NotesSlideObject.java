package com.lanrobex.ooxml;

/** The notes page of a slide over its notes master. */
public class NotesSlideObject extends ExtraPart {
	private final SequenceValue masterKey;
	private final String themeName;
	private boolean autoFit, wrapText;

	public NotesSlideObject(DocumentContext2 p0, TextModel p1, SequenceValue p2) {
		this(null, p0, p1, p2);
	}

	public NotesSlideObject(String p0, DocumentContext2 p1, TextModel p2, SequenceValue p3) {
		super(p1, p2);
		this.themeName = p0;
		this.masterKey = p3;
	}

	@Override
	public ComponentFactory getComponentFactory() {
		NotesMasterObject master = context.getMedia(masterKey);
		return master == null ? null : master.getComponentFactory();
	}

	public void setAutoFit(boolean p0) {
		this.autoFit = p0;
	}

	/** Maps the scheme colours as the override says; a master mapping keeps the one in force. */
	public void setColorMapOverride(ColorMappingOverride p0) {
		if (p0 != null && p0.overrideMapping != null) {
			setColorMapping(p0.overrideMapping.mapping);
		}
	}

	public void setWrapText(boolean p0) {
		this.wrapText = p0;
	}
}
