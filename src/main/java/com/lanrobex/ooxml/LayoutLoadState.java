package com.lanrobex.ooxml;

import java.util.HashMap;

/** Reads a slide layout part (p:sldLayout) into its shape tree, colour mapping and settings. */
public class LayoutLoadState {
	public ColorMapping colorMapping;
	public String matchingName;
	public ShapeTree model;
	public boolean preserve;
	public SlideTiming timing;
	public SlideTransition transition;
	public String type;
	public boolean userDrawn;
	private final PresentationContext document;
	private final LoadedPart relationships;
	private final HashMap<ResourcePath, SequenceValue> media;

	public LayoutLoadState(PresentationContext document, Class<SlideLayoutObject> modelClass, String name, ResourcePath path, LoadedPart relationships, HashMap<ResourcePath,SequenceValue> media) {
		this.document = document;
		this.relationships = relationships;
		this.media = media;
	}

	public static ColorMapping applyColorMapOverride(MappedColorScheme scheme, ColorMappingOverride override) {
		return SlideLoadState.applyColorMapOverride(scheme, override);
	}

	public void load(PackageParts parts, ResourcePath path) {
		SlideLayout layout = (SlideLayout) ((LoadedPart) parts.get(path)).getContent();
		model = SlideLoadState.buildTree(document, parts, path, relationships, media, layout.commonSlideData);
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
