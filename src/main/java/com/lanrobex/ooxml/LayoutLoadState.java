package com.lanrobex.ooxml;

import java.util.HashMap;

/** Reads a slide layout part (p:sldLayout) into its shape tree, colour mapping and settings. */
public class LayoutLoadState {
	public ColorMapping colorMapping;
	public String matchingName;
	public TextModel model;
	public boolean preserve;
	public SlideTiming timing;
	public SlideTransition transition;
	public String type;
	public boolean userDrawn;
	private final DocumentContext2 document;
	private final LoadedPart relationships;
	private final HashMap<ResourcePath, SequenceValue> media;

	public LayoutLoadState(DocumentContext2 p0, Class<SlideLayoutObject> p1, String p2, ResourcePath p3, LoadedPart p4, HashMap<ResourcePath,SequenceValue> p5) {
		this.document = p0;
		this.relationships = p4;
		this.media = p5;
	}

	public static ColorMapping applyColorMapOverride(MappedColorScheme p0, ColorMappingOverride p1) {
		return SlideLoadState.applyColorMapOverride(p0, p1);
	}

	public void load(PackageParts p0, ResourcePath p1) {
		SlideLayout layout = (SlideLayout) ((LoadedPart) p0.get(p1)).getContent();
		model = SlideLoadState.buildTree(document, p0, p1, relationships, media, layout.commonSlideData);
		matchingName = layout.matchingName;
		preserve = layout.preserve;
		userDrawn = layout.userDrawn;
		type = layout.type;
		timing = layout.timing;
		transition = layout.transition;
		if (layout.colorMapOverride != null && layout.colorMapOverride.overrideMapping != null) {
			colorMapping = layout.colorMapOverride.overrideMapping.mapping;
		}
	}
}
