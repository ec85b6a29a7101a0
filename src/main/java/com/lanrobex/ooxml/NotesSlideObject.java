package com.lanrobex.ooxml;

/** The notes page of a slide over its notes master. */
public class NotesSlideObject extends ExtraPart {
	private final SequenceValue masterKey;
	private final String themeName;
	private boolean autoFit, wrapText;

	public NotesSlideObject(PresentationContext context, ShapeTree model, SequenceValue masterKey) {
		this(null, context, model, masterKey);
	}

	public NotesSlideObject(String themeName, PresentationContext context, ShapeTree model, SequenceValue masterKey) {
		super(context, model);
		this.themeName = themeName;
		this.masterKey = masterKey;
	}

	@Override
	public ThemeStyles getComponentFactory() {
		NotesMasterObject master = context.getMedia(masterKey);
		return master == null ? null : master.getComponentFactory();
	}

	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	/** Maps the scheme colours as the override says; a master mapping keeps the one in force. */
	public void setColorMapOverride(ColorMappingOverride override) {
		if (override != null && override.overrideMapping != null) {
			setColorMapping(override.overrideMapping.mapping);
		}
	}

	public void setWrapText(boolean wrapText) {
		this.wrapText = wrapText;
	}
}
