package com.lanrobex.ooxml;

/** A notes master: its theme, colour mapping and shapes. */
public class NotesMasterObject extends ChartModel {
	private final ComponentFactory theme;
	private final String themeName;
	private final String name;

	public NotesMasterObject(DocumentContext2 p0, ComponentFactory p1, TextModel p2) {
		this(null, p0, p1, p2);
	}

	public NotesMasterObject(String p0, DocumentContext2 p1, ComponentFactory p2, TextModel p3) {
		super(p1, p3);
		this.themeName = p0;
		this.theme = p2;
		this.name = "NotesMaster" + p1.getCacheManager().withKey(NotesMasterObject.class.getName()).nextValue();
	}

	@Override
	public ComponentFactory getComponentFactory() {
		return theme;
	}

	/** The key the master's notes pages are numbered under. */
	public String getName() {
		return name;
	}
}
