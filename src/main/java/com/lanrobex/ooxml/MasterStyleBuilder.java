package com.lanrobex.ooxml;

import java.util.Map;

/**
 * Builds a binary master's text style (title, body or other) as list levels: each level of the
 * TxMasterStyleAtom gives a level's paragraph defaults (805 + level) with its run defaults (220),
 * what the level does not set taken from the master's title, body or other style as its text type
 * says.
 */
public class MasterStyleBuilder {
	private final Map<Integer, Font> fonts;
	private final PptColorScheme colors;

	public MasterStyleBuilder(Map<Integer,Font> fonts, PptColorScheme colors) {
		this.fonts = fonts;
		this.colors = colors;
	}

	/** The list levels of style (kind the kind of style the master gives it as, read from its own text type); bodyStyle, titleStyle and otherStyle the master's body, title and other styles. */
	public TableDefaults build(int kind, ParaStyle style, ParaStyle bodyStyle, ParaStyle titleStyle, ParaStyle otherStyle) {
		TableDefaults levels = new TableDefaults();
		ParagraphStyleBuilder paragraphs = new ParagraphStyleBuilder(fonts, colors);
		ShapeStyleResolver runs = new ShapeStyleResolver(fonts, colors);
		int type = style.getType();
		StyleRun[] styles = style.getLevels();
		for (int level = 0; level < styles.length && level < 9; level++) {
			TextDefaults paragraph = paragraphs.buildProperties(level, type, styles[level].block, titleStyle, bodyStyle, otherStyle);
			CharProps run = runs.resolveProperties(level, type, styles[level].character, titleStyle, bodyStyle, otherStyle);
			paragraph.put(220, ColorWrapper.of(run));
			levels.put(805 + level, ColorWrapper.of(paragraph));
		}
		return levels;
	}
}
