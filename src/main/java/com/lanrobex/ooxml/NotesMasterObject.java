package com.lanrobex.ooxml;

/** A notes master: its theme, colour mapping and shapes. */
public class NotesMasterObject extends SlideBase {
	private final ThemeStyles theme;
	private final String themeName;
	private final String name;

	public NotesMasterObject(PresentationContext context, ThemeStyles theme, ShapeTree model) {
		this(null, context, theme, model);
	}

	public NotesMasterObject(String themeName, PresentationContext context, ThemeStyles theme, ShapeTree model) {
		super(context, model);
		this.themeName = themeName;
		this.theme = theme;
		this.name = "NotesMaster" + context.getCacheManager().withKey(NotesMasterObject.class.getName()).nextValue();
	}

	@Override
	public ThemeStyles getComponentFactory() {
		return theme;
	}

	/** The key the master's notes pages are numbered under. */
	public String getName() {
		return name;
	}
}
