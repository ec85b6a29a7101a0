package com.lanrobex.ooxml;

import java.util.HashMap;

/** Reads a notes slide part (p:notes) into its shape tree. */
public class NotesLoadState {
	public boolean autoFit;
	public ShapeTree model;
	public String themeName;
	public boolean wrapText;
	private final PresentationContext document;
	private final LoadedPart relationships;
	private final HashMap<ResourcePath, SequenceValue> media;

	public NotesLoadState(PresentationContext document, Class<NotesSlideObject> modelClass, String name, ResourcePath path, LoadedPart relationships, HashMap<ResourcePath,SequenceValue> media, PackageParts parts) {
		this.document = document;
		this.relationships = relationships;
		this.media = media;
	}

	public static ColorMapping applyColorMapOverride(MappedColorScheme scheme, ColorMappingOverride override) {
		return SlideLoadState.applyColorMapOverride(scheme, override);
	}

	public void load(PackageParts parts, ResourcePath path) {
		NotesSlide notes = (NotesSlide) ((LoadedPart) parts.get(path)).getContent();
		model = SlideLoadState.buildTree(document, parts, path, relationships, media, notes.commonSlideData);
	}
}
