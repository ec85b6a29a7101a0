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
	private final FontTable colors;

	public MasterStyleBuilder(Map<Integer,Font> p0, FontTable p1) {
		this.fonts = p0;
		this.colors = p1;
	}

	/** The list levels of style p1 (p0 the kind of style the master gives it as, read from its own text type); p2 to p4 the master's body, title and other styles. */
	public TableDefaults build(int p0, ParaStyle p1, ParaStyle p2, ParaStyle p3, ParaStyle p4) {
		TableDefaults levels = new TableDefaults();
		StyleBuilder3 paragraphs = new StyleBuilder3(fonts, colors);
		ShapeStyleResolver runs = new ShapeStyleResolver(fonts, colors);
		int type = p1.getType();
		StyleRun[] styles = p1.getLevels();
		for (int level = 0; level < styles.length && level < 9; level++) {
			TextDefaults paragraph = paragraphs.buildProperties(level, type, styles[level].block, p3, p2, p4);
			CharProps run = runs.resolveProperties(level, type, styles[level].character, p3, p2, p4);
			paragraph.put(220, ColorWrapper.of(run));
			levels.put(805 + level, ColorWrapper.of(paragraph));
		}
		return levels;
	}
}
