/*
 * Builds a new FontIndexTable list template from a small set of presets. Each table puts one int
 * under key 801 and one ElementWrapper per level, levels 0 to 8, under keys 804 to 812. Each level
 * comes from createLevel, which packs its values into a LevelProps and attaches a nested
 * DefaultParaProps with that level's indents.
 */
package com.lanrobex.ooxml;

public final class ListTemplates {
	// Builds one of the built-in list templates by its index.
	public static FontIndexTable create(int templateIndex) {
		// Indexes 0 and 2 to 7 give numbered templates, 1, 10 and 11 give bulleted ones that
		// differ only in the level-0 bullet, 8 gives the default template and 9 the heading one;
		// any other index, negative ones included, falls back to the default.
		switch (templateIndex) {
			case 0:
				return createNumbered(0, 0, 0, "%1.");
			case 1: // Bulleted
				return createBulleted(23, 0, 0, "\u2022");
			case 2:
				return createNumbered(3, 0, 0, "%1.");
			case 3:
				return createNumbered(4, 0, 0, "%1.");
			case 4:
				return createNumbered(1, 2, 0, "%1.");
			case 5:
				return createNumbered(2, 2, 0, "%1.");
			case 6:
				return createNumbered(0, 0, 0, "%1)");
			case 7:
				return createNumbered(4, 0, 0, "%1)");
			case 8:
				return createDefault();
			case 9:
				return createHeadingIndent();
			case 10:
				return createBulleted(23, 0, 0, "\u25e6");
			case 11:
				return createBulleted(23, 0, 0, "\u25aa");
			default:
				return createDefault();
		}
	}

	/**
	 * Level n's format joins placeholders %1 through %(n+1), so level 2 reads %1.%2.%3.; all
	 * offsets are zero.
	 */
	private static FontIndexTable createHeadingIndent() {
		FontIndexTable ft = new FontIndexTable();
		ft.put(801, IntValue2.of(1));

		ft.put(804, new ElementWrapper(createLevel(0, 0, 0, 0, 0, "%1.")));
		ft.put(805, new ElementWrapper(createLevel(1, 0, 0, 0, 0, "%1.%2.")));
		ft.put(806, new ElementWrapper(createLevel(2, 0, 0, 0, 0, "%1.%2.%3.")));
		ft.put(807, new ElementWrapper(createLevel(3, 0, 0, 0, 0, "%1.%2.%3.%4.")));
		ft.put(808, new ElementWrapper(createLevel(4, 0, 0, 0, 0, "%1.%2.%3.%4.%5.")));
		ft.put(809, new ElementWrapper(createLevel(5, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.")));
		ft.put(810, new ElementWrapper(createLevel(6, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.")));
		ft.put(811, new ElementWrapper(createLevel(7, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.%8.")));
		ft.put(812, new ElementWrapper(createLevel(8, 0, 0, 0, 0, "%1.%2.%3.%4.%5.%6.%7.%8.%9.")));

		return ft;
	}

	/**
	 * Like the heading template it sets key 801 to 1; formats change style every three levels, and
	 * levels 1, 4 and 7 get outdent 4 while 2, 5 and 8 get outdent 2 and doublePixel 2.
	 */
	private static FontIndexTable createDefault() {
		FontIndexTable ft = new FontIndexTable();
		ft.put(801, IntValue2.of(1));

		ft.put(804, new ElementWrapper(createLevel(0, 0, 0, 0, 0, "%1)")));
		ft.put(805, new ElementWrapper(createLevel(1, 4, 0, 0, 0, "%2)")));
		ft.put(806, new ElementWrapper(createLevel(2, 2, 2, 0, 0, "%3)")));
		ft.put(807, new ElementWrapper(createLevel(3, 0, 0, 0, 0, "(%4)")));
		ft.put(808, new ElementWrapper(createLevel(4, 4, 0, 0, 0, "(%5)")));
		ft.put(809, new ElementWrapper(createLevel(5, 2, 2, 0, 0, "(%6)")));
		ft.put(810, new ElementWrapper(createLevel(6, 0, 0, 0, 0, "%7.")));
		ft.put(811, new ElementWrapper(createLevel(7, 4, 0, 0, 0, "%8.")));
		ft.put(812, new ElementWrapper(createLevel(8, 2, 2, 0, 0, "%9.")));

		return ft;
	}

	/**
	 * Level 0 shows the given bullet; levels 1 to 8 repeat a fixed three-symbol cycle, every level
	 * takes outdent 23, and levels 2, 5 and 8 take doublePixel 2.
	 */
	private static FontIndexTable createBulleted(int doublePixel, int outdentOffset, int offsetTwips, String bullet) {
		FontIndexTable ft = new FontIndexTable();

		ft.put(801, IntValue2.of(0));
		ft.put(804,
				 new ElementWrapper(createLevel(0, 23, 0, 0, 0, bullet)));
		ft.put(805,
				 new ElementWrapper(createLevel(1, 23, 0, 0, 0, "\u25e6")));
		ft.put(806,
				 new ElementWrapper(createLevel(2, 23, 2, 0, 0, "\u25aa")));
		ft.put(807,
				 new ElementWrapper(createLevel(3, 23, 0, 0, 0, "\u2022")));
		ft.put(808,
				 new ElementWrapper(createLevel(4, 23, 0, 0, 0, "\u25e6")));
		ft.put(809,
				 new ElementWrapper(createLevel(5, 23, 2, 0, 0, "\u25aa")));
		ft.put(810,
				 new ElementWrapper(createLevel(6, 23, 0, 0, 0, "\u2022")));
		ft.put(811,
				 new ElementWrapper(createLevel(7, 23, 0, 0, 0, "\u25e6")));
		ft.put(812,
				 new ElementWrapper(createLevel(8, 23, 2, 0, 0, "\u25aa")));
		return ft;
	}

	private static FontIndexTable createNumbered(
		final int outdentOffset, final int doublePixel, final int offsetTwips, final String numbering) {
		FontIndexTable ft = new FontIndexTable();

		ft.put(801, IntValue2.of(0));
		// A non-zero doublePixel shifts every level 18 further right; cases 4 and 5 pass 2, so
		// level 0 passes 18 + 1 * 18 = 36 to the conversion in createLevel.
		int numberingOffsetTwips = doublePixel != 0 ? 18 : 0;
		ft.put(804,
				 new ElementWrapper(createLevel(0, outdentOffset, doublePixel, 0, numberingOffsetTwips, numbering)));
		ft.put(805,
				 new ElementWrapper(createLevel(1, 4, 0, 0, numberingOffsetTwips, "%2.")));
		ft.put(806,
				 new ElementWrapper(createLevel(2, 2, 2, 0, numberingOffsetTwips, "%3.")));
		ft.put(807,
				 new ElementWrapper(createLevel(3, 0, 0, 0, numberingOffsetTwips, "%4.")));
		ft.put(808,
				 new ElementWrapper(createLevel(4, 4, 0, 0, numberingOffsetTwips, "%5.")));
		ft.put(809,
				 new ElementWrapper(createLevel(5, 2, 2, 0, numberingOffsetTwips, "%6.")));
		ft.put(810,
				 new ElementWrapper(createLevel(6, 0, 0, 0, numberingOffsetTwips, "%7.")));
		ft.put(811,
				 new ElementWrapper(createLevel(7, 4, 0, 0, numberingOffsetTwips, "%8.")));
		ft.put(812,
				 new ElementWrapper(createLevel(8, 2, 2, 0, numberingOffsetTwips, "%9.")));
		return ft;
	}

	private static LevelProps createLevel(
		final int level, final int outdentOffset, final int doublePixel,
		final int offsetTwips, final int numberingOffsetTwips, final String numbering) {
		LevelProps props = new LevelProps();
		props.put(900, IntValue2.of(1));

		props.put(902, IntValue2.of(outdentOffset));
		props.put(903, IntValue2.of(0));
		props.put(905, BooleanValue2.FALSE_INSTANCE);
		props.put(906, IntValue2.of(offsetTwips));
		props.put(908, IntValue2.of(doublePixel));
		if (numbering != null)
			props.put(907, new StringValue(numbering));

		DefaultParaProps ppt = new DefaultParaProps();
		// The indent grows by 18 per level before pointsToTwips: level 0 passes 18 and level 8
		// passes 162, plus numberingOffsetTwips when it is set.
		int leftIndent = MetricsUtil.pointsToTwips(numberingOffsetTwips + (level + 1) * 18);
		int numberingLeftTextPosition = MetricsUtil.pointsToTwips(-18);
		ppt.put(200, IntValue2.of(leftIndent));
		ppt.put(202, IntValue2.of(numberingLeftTextPosition));
		// The indents travel inside a BytesProperty under 909, which
		// NumberingResolver.ensureLoaded unwraps as the level's own property set.
		props.put(909, new BytesProperty(ppt));
		return props;
	}
}
