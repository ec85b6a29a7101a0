package com.lanrobex.ooxml;

import java.util.HashMap;

/** Reads a notes master part (p:notesMaster) into its shape tree and colour mapping. */
public class NotesMasterLoadState {
	public ColorMapping colorMapping;
	public TextModel model;
	public String themeName;
	private final DocumentContext2 document;
	private final LoadedPart relationships;
	private final HashMap<ResourcePath, SequenceValue> media;

	public NotesMasterLoadState(DocumentContext2 p0, ResourcePath p1, LoadedPart p2, HashMap<ResourcePath,SequenceValue> p3, Class<NotesMasterObject> p4, String p5) {
		this.document = p0;
		this.relationships = p2;
		this.media = p3;
	}

	public static ColorMapping applyColorMap(MappedColorScheme p0, ColorMap p1) {
		p1.mapping.applyTo(p0);
		return p1.mapping;
	}

	public void load(PackageParts p0, ResourcePath p1) {
		NotesMaster master = (NotesMaster) ((LoadedPart) p0.get(p1)).getContent();
		model = SlideLoadState.buildTree(document, p0, p1, relationships, media, master.commonSlideData);
		if (master.colorMap != null) {
			colorMapping = master.colorMap.mapping;
		}
	}
}
