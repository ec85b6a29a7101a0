package com.lanrobex.ooxml;

import java.util.HashMap;

/** Reads a notes master part (p:notesMaster) into its shape tree and colour mapping. */
public class NotesMasterLoadState {
	public ColorMapping colorMapping;
	public ShapeTree model;
	public String themeName;
	private final PresentationContext document;
	private final LoadedPart relationships;
	private final HashMap<ResourcePath, SequenceValue> media;

	public NotesMasterLoadState(PresentationContext document, ResourcePath path, LoadedPart relationships, HashMap<ResourcePath,SequenceValue> media, Class<NotesMasterObject> modelClass, String name) {
		this.document = document;
		this.relationships = relationships;
		this.media = media;
	}

	public static ColorMapping applyColorMap(MappedColorScheme scheme, ColorMap colorMap) {
		colorMap.mapping.applyTo(scheme);
		return colorMap.mapping;
	}

	public void load(PackageParts parts, ResourcePath path) {
		NotesMaster master = (NotesMaster) ((LoadedPart) parts.get(path)).getContent();
		model = SlideLoadState.buildTree(document, parts, path, relationships, media, master.commonSlideData);
		if (master.colorMap != null) {
			colorMapping = master.colorMap.mapping;
		}
	}
}
