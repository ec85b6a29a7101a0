package com.lanrobex.ooxml;

import java.util.HashMap;
import java.util.List;

/**
 * Reads a slide master part (p:sldMaster) into its shape tree, colour mapping and its title, body
 * and other text styles (each a TableDefaults with a level's paragraph defaults under 804 + level).
 */
public class SlideMasterLoadState {
	public List<AlternateContent> alternateContents;
	public ColorMapping colorMapping;
	public ShapeTree model;
	public boolean preserve;
	public TableDefaults[] textStyles;
	public SlideTiming timing;
	private final PresentationContext document;
	private final LoadedPart relationships;
	private final HashMap<ResourcePath, SequenceValue> media;

	public SlideMasterLoadState(PresentationContext document, ResourcePath path, LoadedPart relationships, HashMap<ResourcePath,SequenceValue> media, Class<SlideMasterObject> modelClass, String name) {
		this.document = document;
		this.relationships = relationships;
		this.media = media;
	}

	public static ColorMapping applyColorMap(MappedColorScheme scheme, ColorMap colorMap) {
		colorMap.mapping.applyTo(scheme);
		return colorMap.mapping;
	}

	public void load(PackageParts parts, ResourcePath path) {
		SlideMaster master = (SlideMaster) ((LoadedPart) parts.get(path)).getContent();
		SlideLoadState.Tree tree = new SlideLoadState.Tree(document, parts, path, relationships, media);
		model = tree.build(master.commonSlideData);
		preserve = master.preserve;
		timing = master.timing;
		alternateContents = master.alternateContents;
		if (master.colorMap != null) {
			colorMapping = master.colorMap.mapping;
		}
		if (master.textStyles != null) {
			textStyles = new TableDefaults[] { tree.listStyle(master.textStyles.titleStyle), tree.listStyle(master.textStyles.bodyStyle),
					tree.listStyle(master.textStyles.otherStyle) };
		}
	}
}
