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
	public TextModel model;
	public boolean preserve;
	public TableDefaults[] textStyles;
	public SlideTiming timing;
	private final DocumentContext2 document;
	private final LoadedPart relationships;
	private final HashMap<ResourcePath, SequenceValue> media;

	public SlideMasterLoadState(DocumentContext2 p0, ResourcePath p1, LoadedPart p2, HashMap<ResourcePath,SequenceValue> p3, Class<SlideMasterObject> p4, String p5) {
		this.document = p0;
		this.relationships = p2;
		this.media = p3;
	}

	public static ColorMapping applyColorMap(MappedColorScheme p0, ColorMap p1) {
		p1.mapping.applyTo(p0);
		return p1.mapping;
	}

	public void load(PackageParts p0, ResourcePath p1) {
		SlideMaster master = (SlideMaster) ((LoadedPart) p0.get(p1)).getContent();
		model = SlideLoadState.buildTree(document, p0, p1, relationships, media, master.commonSlideData);
		preserve = master.preserve;
		timing = master.timing;
		alternateContents = master.alternateContents;
		if (master.colorMap != null) {
			colorMapping = master.colorMap.mapping;
		}
		if (master.textStyles != null) {
			textStyles = new TableDefaults[] { styleOf(master.textStyles.titleStyle), styleOf(master.textStyles.bodyStyle),
					styleOf(master.textStyles.otherStyle) };
		}
	}

	private static TableDefaults styleOf(TextListStyle style) {
		if (style == null) {
			return null;
		}
		ParagraphProperties[] levels = { style.defaultParagraphProps, style.level1Props, style.level2Props, style.level3Props,
				style.level4Props, style.level5Props, style.level6Props, style.level7Props, style.level8Props, style.level9Props };
		TableDefaults defaults = new TableDefaults();
		for (int i = 0; i < levels.length; i++) {
			if (levels[i] != null) {
				TextDefaults paragraph = new TextDefaults();
				SlideLoadState.applyParagraph(levels[i], paragraph);
				defaults.put(804 + i, ColorWrapper.of(paragraph));
			}
		}
		return defaults;
	}
}
