package com.lanrobex.ooxml;

import java.util.HashMap;

/** Reads a notes slide part (p:notes) into its shape tree. */
public class NotesLoadState {
	public boolean autoFit;
	public TextModel model;
	public String themeName;
	public boolean wrapText;
	private final DocumentContext2 document;
	private final LoadedPart relationships;
	private final HashMap<ResourcePath, SequenceValue> media;

	public NotesLoadState(DocumentContext2 p0, Class<NotesSlideObject> p1, String p2, ResourcePath p3, LoadedPart p4, HashMap<ResourcePath,SequenceValue> p5, PackageParts p6) {
		this.document = p0;
		this.relationships = p4;
		this.media = p5;
	}

	public static ColorMapping applyColorMapOverride(MappedColorScheme p0, ColorMappingOverride p1) {
		return SlideLoadState.applyColorMapOverride(p0, p1);
	}

	public void load(PackageParts p0, ResourcePath p1) {
		NotesSlide notes = (NotesSlide) ((LoadedPart) p0.get(p1)).getContent();
		model = SlideLoadState.buildTree(document, p0, p1, relationships, media, notes.commonSlideData);
	}
}
