/*
 * Builds a TextDefaults property set for one paragraph at one outline level by merging the
 * paragraph's own PropertyBlock with style runs from one of three ParaStyle sources, chosen by the
 * numeric type. buildProperties first picks, from the selected ParaStyle, the run at index level
 * and, for some types, also run 0. Each property is then resolved in the order: paragraph, level
 * run, first run, fixed default. The result is written under a numeric property key. Bullet colors
 * pass through toBulletColor and resolveColor, which consult the color scheme given at
 * construction, and bullet fonts are looked up by index in the font map.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Instances only read the two lookups passed to the constructor and keep no per-call state, so one
 * builder can serve many paragraphs while those lookups stay valid.
 */
public final class ParagraphStyleBuilder
{
	/**
	 * Maps a bullet font index, taken from a block's spacingBefore field, to the Font that is
	 * wrapped and stored under key 217.
	 */
	private Map<Integer, Font> fontMap;
	/**
	 * Scheme used by resolveColor to turn a color value that names a scheme slot into a literal
	 * color; when null, such values pass through as literal colors.
	 */
	private PptColorScheme themeIndex;

	/**
	 * Stores both references as given. A null font map fails only when a bullet character
	 * resolves, since fontMap.get is then called on it. A null scheme only turns off scheme
	 * lookups.
	 */
	public ParagraphStyleBuilder(Map<Integer, Font> fontMap, PptColorScheme themeIndex)
	{
		this.fontMap = fontMap;
		this.themeIndex = themeIndex;
	}

	/**
	 * Resolves every paragraph property for one paragraph. Type 6 or 0 takes fallbacks from
	 * list_masks, types 5, 7, 8 and 1 from table_masks, and type 4 from master_title_masks; any
	 * other type uses para alone. para may be null, and then each value comes from the runs or the
	 * defaults. Keys 201, 203, 204, 206 to 214 and 219 are always written. Key 205 is skipped for
	 * other types when para lacks flag 2048. Keys 215 to 217 appear only when a bullet character
	 * resolves.
	 */
	public final TextDefaults buildProperties(int level, int type, PropertyBlock para, ParaStyle list_masks,
			ParaStyle table_masks, ParaStyle master_title_masks)
	{
		// Run for the paragraph's level when the type is 6 or 0. These types have no run-0
		// fallback, so a level at or beyond the run count leaves this null and every property
		// falls to its default.
		PropertyBlock pre_mask = null;
		StyleRun[] _prop;
		int j;

		if (((6 == type) || (0 == type)) && (null != list_masks))
		{
			_prop = list_masks.getRuns();
			j = 0;
			// The loop is bounded by getRunCount rather than the array length, so the runs array
			// must hold at least that many entries. A negative level never matches, and the loop
			// then runs to the end with nothing found.
			for (; j != list_masks.getRunCount(); ++j)
			{
				if (level == j)
				{
					pre_mask = _prop[j].property;
					break;
				}
			}
		}

		// For types 5, 7, 8 and 1 these hold run 0 and the run at index level of table_masks; the
		// level run wins over run 0 one property at a time.
		PropertyBlock list_first_mask = null;
		PropertyBlock list_level_mask = null;
		if (((5 == type) || (7 == type) || (8 == type) || (1 == type)) && (null != table_masks))
		{
			_prop = table_masks.getRuns();
			j = 0;
			for (; j != table_masks.getRunCount(); ++j)
			{
				// Run 0 is captured before the level test, so with level 0 both variables point at
				// the same run. With level 3 and only two runs, the loop ends with only the
				// first-run fallback set.
				if (0 == j)
					list_first_mask = _prop[j].property;
				if (level == j)
				{
					list_level_mask = _prop[j].property;
					break;
				}
			}
		}

		// Same pair of fallbacks for type 4, taken from master_title_masks, with the same bounds
		// rules as the loop above.
		PropertyBlock table_first_mask = null;
		PropertyBlock table_level_mask = null;
		if ((4 == type) && (null != master_title_masks))
		{
			_prop = master_title_masks.getRuns();
			j = 0;
			for (; j != master_title_masks.getRunCount(); ++j)
			{
				if (0 == j)
					table_first_mask = _prop[j].property;
				if (level == j)
				{
					table_level_mask = _prop[j].property;
					break;
				}
			}
		}

		TextDefaults result = new TextDefaults();

		// Every property below repeats one pattern: the paragraph's value wins when its flag bit
		// is set, then the type's level run, then its run 0, then a fixed default. For tab count
		// under flag 256 the default is 0.
		short tab_indent;
		if ((null != para) && (para.isSet(256)))
			tab_indent = para.tabCount;
		else if ((6 == type) || (0 == type))
		{
			if ((null != pre_mask) && (pre_mask.isSet(256)))
				tab_indent = pre_mask.tabCount;
			else
				tab_indent = 0;
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			if ((null != list_level_mask) && (list_level_mask.isSet(256)))
				tab_indent = list_level_mask.tabCount;
			else if ((null != list_first_mask) && (list_first_mask.isSet(256)))
				tab_indent = list_first_mask.tabCount;
			else
				tab_indent = 0;
		}
		else if (4 == type)
		{
			if ((null != table_level_mask) && (table_level_mask.isSet(256)))
				tab_indent = table_level_mask.tabCount;
			else if ((null != table_first_mask) && (table_first_mask.isSet(256)))
				tab_indent = table_first_mask.tabCount;
			else
				tab_indent = 0;
		}
		else
			tab_indent = 0;

		// Line spacing follows the same precedence under flag 1024, defaulting to 0.
		short line_spacing;
		if ((null != para) && (para.isSet(1024)))
			line_spacing = para.lineSpacing;
		else if ((6 == type) || (0 == type))
		{
			if ((null != pre_mask) && (pre_mask.isSet(1024)))
				line_spacing = pre_mask.lineSpacing;
			else
				line_spacing = 0;
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			if ((null != list_level_mask) && (list_level_mask.isSet(1024)))
				line_spacing = list_level_mask.lineSpacing;
			else if ((null != list_first_mask) && (list_first_mask.isSet(1024)))
				line_spacing = list_first_mask.lineSpacing;
			else
				line_spacing = 0;
		}
		else if (4 == type)
		{
			if ((null != table_level_mask) && (table_level_mask.isSet(1024)))
				line_spacing = table_level_mask.lineSpacing;
			else if ((null != table_first_mask) && (table_first_mask.isSet(1024)))
				line_spacing = table_first_mask.lineSpacing;
			else
				line_spacing = 0;
		}
		else
			line_spacing = 0;

		// Both lengths use unit code 2 with a factor of 1587.5, truncated toward zero by the int
		// cast; a tab_indent of 8 becomes 12700.
		result.setProperty(201, LengthValue.of(2, (int) (tab_indent * 1587.5f)));
		// Key 204 stores the spacing minus the indent, not the spacing itself. line_spacing 20
		// with tab_indent 8 gives 12 * 1587.5 = 19050, and a spacing smaller than the indent gives
		// a negative length.
		result.setProperty(204,
				LengthValue.of(2, (int) ((line_spacing - tab_indent) * 1587.5f)));
		// The level is stored unchanged under key 203, independent of whether any run was found
		// for it.
		IntProperty _levelprop = IntProperty.of(level);
		result.setProperty(203, _levelprop);

		// Alignment has no final else branch, unlike the other properties. For a type outside the
		// three groups whose para lacks flag 2048, key 205 is never set. Types 6 and 0 default to
		// Center, and types 5, 7, 8, 1 and 4 default to Left.
		AlignmentEnums.Alignment align;
		if ((null != para) && (para.isSet(2048)))
		{
			align = StyleConverters.toAlignment(para.leftIndentChars);
			result.setProperty(205, AxisSpec.fromAlignment(align));
		}
		else if ((6 == type) || (0 == type))
		{
			align = AlignmentEnums.Alignment.Center;
			if ((null != pre_mask) && (pre_mask.isSet(2048)))
				align = StyleConverters.toAlignment(pre_mask.leftIndentChars);
			result.setProperty(205, AxisSpec.fromAlignment(align));
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			align = AlignmentEnums.Alignment.Left;
			if ((null != list_level_mask) && (list_level_mask.isSet(2048)))
				align = StyleConverters.toAlignment(list_level_mask.leftIndentChars);
			else if ((null != list_first_mask) && (list_first_mask.isSet(2048)))
				align = StyleConverters.toAlignment(list_first_mask.leftIndentChars);
			result.setProperty(205, AxisSpec.fromAlignment(align));
		}
		else if (4 == type)
		{
			align = AlignmentEnums.Alignment.Left;
			if ((null != table_level_mask) && (table_level_mask.isSet(2048)))
				align = StyleConverters.toAlignment(table_level_mask.leftIndentChars);
			else if ((null != table_first_mask) && (table_first_mask.isSet(2048)))
				align = StyleConverters.toAlignment(table_first_mask.leftIndentChars);
			result.setProperty(205, AxisSpec.fromAlignment(align));
		}

		// Font size comes from lineHeight under flag 32768 and is stored unscaled with unit code
		// 2. This differs from the 1587.5 factor used for keys 201 and 204.
		short font_size;
		if ((null != para) && (para.isSet(32768)))
			font_size = para.lineHeight;
		else if ((6 == type) || (0 == type))
		{
			if ((null != pre_mask) && (pre_mask.isSet(32768)))
				font_size = pre_mask.lineHeight;
			else
				font_size = 0;
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			if ((null != list_level_mask) && (list_level_mask.isSet(32768)))
				font_size = list_level_mask.lineHeight;
			else if ((null != list_first_mask) && (list_first_mask.isSet(32768)))
				font_size = list_first_mask.lineHeight;
			else
				font_size = 0;
		}
		else if (4 == type)
		{
			if ((null != table_level_mask) && (table_level_mask.isSet(32768)))
				font_size = table_level_mask.lineHeight;
			else if ((null != table_first_mask) && (table_first_mask.isSet(32768)))
				font_size = table_first_mask.lineHeight;
			else
				font_size = 0;
		}
		else
			font_size = 0;

		result.setProperty(206, LengthValue.of(2, font_size));

		// Flag 2097152 yields true only when frameFlags equals exactly 1; any other value,
		// including 2, reads as false, and so does an unset flag.
		boolean kinsoku_on;
		if ((null != para) && (para.isSet(2097152)))
			kinsoku_on = (1 == para.frameFlags);
		else if ((6 == type) || (0 == type))
		{
			if ((null != pre_mask) && (pre_mask.isSet(2097152)))
				kinsoku_on = (1 == pre_mask.frameFlags);
			else
				kinsoku_on = false;
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			if ((null != list_level_mask) && (list_level_mask.isSet(2097152)))
				kinsoku_on = (1 == list_level_mask.frameFlags);
			else if ((null != list_first_mask) && (list_first_mask.isSet(2097152)))
				kinsoku_on = (1 == list_first_mask.frameFlags);
			else
				kinsoku_on = false;
		}
		else if (4 == type)
		{
			if ((null != table_level_mask) && (table_level_mask.isSet(2097152)))
				kinsoku_on = (1 == table_level_mask.frameFlags);
			else if ((null != table_first_mask) && (table_first_mask.isSet(2097152)))
				kinsoku_on = (1 == table_first_mask.frameFlags);
			else
				kinsoku_on = false;
		}
		else
			kinsoku_on = false;

		result.setProperty(207, BooleanFlag.of(kinsoku_on));

		// Flags 131072, 262144 and 524288 all read the same shading field of the chosen block,
		// testing hasBitOne, hasBitTwo and hasBitFour respectively. The first two default to true
		// when no block sets them, and the third to false.
		boolean wrap_on;
		if ((null != para) && (para.isSet(131072)))
			wrap_on = para.shading.hasBitOne();
		else if ((6 == type) || (0 == type))
		{
			wrap_on = true;
			if ((null != pre_mask) && (pre_mask.isSet(131072)))
				wrap_on = pre_mask.shading.hasBitOne();
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			wrap_on = true;
			if ((null != list_level_mask) && (list_level_mask.isSet(131072)))
				wrap_on = list_level_mask.shading.hasBitOne();
			else if ((null != list_first_mask) && (list_first_mask.isSet(131072)))
				wrap_on = list_first_mask.shading.hasBitOne();
		}
		else if (4 == type)
		{
			wrap_on = true;
			if ((null != table_level_mask) && (table_level_mask.isSet(131072)))
				wrap_on = table_level_mask.shading.hasBitOne();
			else if ((null != table_first_mask) && (table_first_mask.isSet(131072)))
				wrap_on = table_first_mask.shading.hasBitOne();
		}
		else
			wrap_on = true;

		result.setProperty(208, BooleanFlag.of(wrap_on));

		// Vertical alignment under flag 65536 is converted from outlineLevel through
		// StyleConverters.toVertical and falls back to Automatic for every type.
		AlignmentEnums.Vertical vertical_on;
		if ((null != para) && (para.isSet(65536)))
			vertical_on = StyleConverters.toVertical(para.outlineLevel);
		else if ((6 == type) || (0 == type))
		{
			vertical_on = AlignmentEnums.Vertical.Automatic;
			if ((null != pre_mask) && (pre_mask.isSet(65536)))
				vertical_on = StyleConverters.toVertical(pre_mask.outlineLevel);
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			vertical_on = AlignmentEnums.Vertical.Automatic;
			if ((null != list_level_mask) && (list_level_mask.isSet(65536)))
				vertical_on = StyleConverters.toVertical(list_level_mask.outlineLevel);
			else if ((null != list_first_mask) && (list_first_mask.isSet(65536)))
				vertical_on = StyleConverters.toVertical(list_first_mask.outlineLevel);
		}
		else if (4 == type)
		{
			vertical_on = AlignmentEnums.Vertical.Automatic;
			if ((null != table_level_mask) && (table_level_mask.isSet(65536)))
				vertical_on = StyleConverters.toVertical(table_level_mask.outlineLevel);
			else if ((null != table_first_mask) && (table_first_mask.isSet(65536)))
				vertical_on = StyleConverters.toVertical(table_first_mask.outlineLevel);
		}
		else
			vertical_on = AlignmentEnums.Vertical.Automatic;

		result.setProperty(209, AxisSpec.fromVertical(vertical_on));

		boolean horizontal_on;
		if ((null != para) && (para.isSet(262144)))
			horizontal_on = para.shading.hasBitTwo();
		else if ((6 == type) || (0 == type))
		{
			horizontal_on = true;
			if ((null != pre_mask) && (pre_mask.isSet(262144)))
				horizontal_on = pre_mask.shading.hasBitTwo();
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			horizontal_on = true;
			if ((null != list_level_mask) && (list_level_mask.isSet(262144)))
				horizontal_on = list_level_mask.shading.hasBitTwo();
			else if ((null != list_first_mask) && (list_first_mask.isSet(262144)))
				horizontal_on = list_first_mask.shading.hasBitTwo();
		}
		else if (4 == type)
		{
			horizontal_on = true;
			if ((null != table_level_mask) && (table_level_mask.isSet(262144)))
				horizontal_on = table_level_mask.shading.hasBitTwo();
			else if ((null != table_first_mask) && (table_first_mask.isSet(262144)))
				horizontal_on = table_first_mask.shading.hasBitTwo();
		}
		else
			horizontal_on = true;

		result.setProperty(210, BooleanFlag.of(horizontal_on));

		boolean english_on;
		if ((null != para) && (para.isSet(524288)))
			english_on = para.shading.hasBitFour();
		else if ((6 == type) || (0 == type))
		{
			english_on = false;
			if ((null != pre_mask) && (pre_mask.isSet(524288)))
				english_on = pre_mask.shading.hasBitFour();
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			english_on = false;
			if ((null != list_level_mask) && (list_level_mask.isSet(524288)))
				english_on = list_level_mask.shading.hasBitFour();
			else if ((null != list_first_mask) && (list_first_mask.isSet(524288)))
				english_on = list_first_mask.shading.hasBitFour();
		}
		else if (4 == type)
		{
			english_on = false;
			if ((null != table_level_mask) && (table_level_mask.isSet(524288)))
				english_on = table_level_mask.shading.hasBitFour();
			else if ((null != table_first_mask) && (table_first_mask.isSet(524288)))
				english_on = table_first_mask.shading.hasBitFour();
		}
		else
			english_on = false;

		result.setProperty(211, BooleanFlag.of(english_on));

		// The value read from rightIndentChars under flag 4096 defaults to 0 and is encoded for
		// key 212 by its sign below.
		short fix_indent;
		if ((null != para) && (para.isSet(4096)))
			fix_indent = para.rightIndentChars;
		else if ((6 == type) || (0 == type))
		{
			fix_indent = 0;
			if ((null != pre_mask) && (pre_mask.isSet(4096)))
				fix_indent = pre_mask.rightIndentChars;
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			fix_indent = 0;
			if ((null != list_level_mask) && (list_level_mask.isSet(4096)))
				fix_indent = list_level_mask.rightIndentChars;
			else if ((null != list_first_mask) && (list_first_mask.isSet(4096)))
				fix_indent = list_first_mask.rightIndentChars;
		}
		else if (4 == type)
		{
			fix_indent = 0;
			if ((null != table_level_mask) && (table_level_mask.isSet(4096)))
				fix_indent = table_level_mask.rightIndentChars;
			else if ((null != table_first_mask) && (table_first_mask.isSet(4096)))
				fix_indent = table_first_mask.rightIndentChars;
		}
		else
			fix_indent = 0;

		// A negative value switches to unit code 3 with magnitude times 12; a non-negative one
		// uses unit code 1 times 1000. So -3 gives 36 and 2 gives 2000, and 0 takes the second
		// branch as 0.
		if (fix_indent < 0)
			result.setProperty(212, LengthValue.of(3, -(fix_indent * 12)));
		else
			result.setProperty(212, LengthValue.of(1, (fix_indent * 1000)));

		// firstLine under flag 8192 resolves like the indent above and is written to key 213 with
		// the same sign-dependent encoding.
		short first_line;
		if ((null != para) && (para.isSet(8192)))
			first_line = para.firstLine;
		else if ((6 == type) || (0 == type))
		{
			if ((null != pre_mask) && (pre_mask.isSet(8192)))
				first_line = pre_mask.firstLine;
			else
				first_line = 0;
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			if ((null != list_level_mask) && (list_level_mask.isSet(8192)))
				first_line = list_level_mask.firstLine;
			else if ((null != list_first_mask) && (list_first_mask.isSet(8192)))
				first_line = list_first_mask.firstLine;
			else
				first_line = 0;
		}
		else if (4 == type)
		{
			if ((null != table_level_mask) && (table_level_mask.isSet(8192)))
				first_line = table_level_mask.firstLine;
			else if ((null != table_first_mask) && (table_first_mask.isSet(8192)))
				first_line = table_first_mask.firstLine;
			else
				first_line = 0;
		}
		else
			first_line = 0;

		if (first_line < 0)
			result.setProperty(213, LengthValue.of(3, -(first_line * 12)));
		else
			result.setProperty(213, LengthValue.of(1, first_line * 1000));

		// tabStop under flag 16384 feeds key 214, again split by sign into unit code 3 or unit
		// code 1.
		short alignment;
		if ((null != para) && (para.isSet(16384)))
			alignment = para.tabStop;
		else if ((6 == type) || (0 == type))
		{
			if ((null != pre_mask) && (pre_mask.isSet(16384)))
				alignment = pre_mask.tabStop;
			else
				alignment = 0;
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			if ((null != list_level_mask) && (list_level_mask.isSet(16384)))
				alignment = list_level_mask.tabStop;
			else if ((null != list_first_mask) && (list_first_mask.isSet(16384)))
				alignment = list_first_mask.tabStop;
			else
				alignment = 0;
		}
		else if (4 == type)
		{
			if ((null != table_level_mask) && (table_level_mask.isSet(16384)))
				alignment = table_level_mask.tabStop;
			else if ((null != table_first_mask) && (table_first_mask.isSet(16384)))
				alignment = table_first_mask.tabStop;
			else
				alignment = 0;
		}
		else
			alignment = 0;

		// As above: -5 gives LengthValue.of(3, 60), while 5 gives LengthValue.of(1, 5000).
		if (alignment < 0)
			result.setProperty(214, LengthValue.of(3, -(alignment * 12)));
		else
			result.setProperty(214, LengthValue.of(1, alignment * 1000));

		// Bullet state starts empty: no character, font index 0, size 100 and the scheme text
		// color. Keys 215 to 217 are written only if a character resolves below.
		Character bullet = null;
		short fore_color = 0;
		short back_color = 0;
		short highlight_size = 100;
		Color2 color = Color2.schemeColorOf(LayoutContext.SchemeSlot.TextColor);
		if ((6 == type) || (0 == type))
		{
			// these types take no bullet settings
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			// Runs are consulted only when para itself is non-null and has at least one flag set.
			// With a null or flagless para the bullet stays null, even if the level or first run
			// defines one.
			if ((null != para) && (para.hasAnyFlag()))
			{
				// The bullet character is the indent field of the first block setting flag 128,
				// narrowed to char.
				if ((null != para) && (para.isSet(128)))
					bullet = (char) para.indent;
				else if ((null != list_level_mask) && (list_level_mask.isSet(128)))
					bullet = (char) list_level_mask.indent;
				else if ((null != list_first_mask) && (list_first_mask.isSet(128)))
					bullet = (char) list_first_mask.indent;

				// toBulletColor keeps the current color when resolution yields null, so a stored
				// -1 leaves the scheme text color in place.
				if ((null != para) && (para.isSet(32)))
					color = toBulletColor(para.border.color, color);
				else if ((null != list_level_mask) && (list_level_mask.isSet(32)))
					color = toBulletColor(list_level_mask.border.color, color);
				else if ((null != list_first_mask) && (list_first_mask.isSet(32)))
					color = toBulletColor(list_first_mask.border.color, color);

				// Bullet size comes from spacingAfter under flag 64, and the font index from
				// spacingBefore under flag 16 below.
				if ((null != para) && (para.isSet(64)))
					highlight_size = para.spacingAfter;
				else if ((null != list_level_mask) && (list_level_mask.isSet(64)))
					highlight_size = list_level_mask.spacingAfter;
				else if ((null != list_first_mask) && (list_first_mask.isSet(64)))
					highlight_size = list_first_mask.spacingAfter;

				if ((null != para) && (para.isSet(16)))
					fore_color = para.spacingBefore;
				else if ((null != list_level_mask) && (list_level_mask.isSet(16)))
					fore_color = list_level_mask.spacingBefore;
				else if ((null != list_first_mask) && (list_first_mask.isSet(16)))
					fore_color = list_first_mask.spacingBefore;
			}
		}
		else if (4 == type)
		{
			// Same four bullet lookups for type 4, falling back to the master-title level run and
			// then its run 0.
			if ((null != para) && (para.hasAnyFlag()))
			{
				if ((null != para) && (para.isSet(128)))
					bullet = (char) para.indent;
				else if ((null != table_level_mask) && (table_level_mask.isSet(128)))
					bullet = (char) table_level_mask.indent;
				else if ((null != table_first_mask) && (table_first_mask.isSet(128)))
					bullet = (char) table_first_mask.indent;

				if ((null != para) && (para.isSet(32)))
					color = toBulletColor(para.border.color, color);
				else if ((null != table_level_mask) && (table_level_mask.isSet(32)))
					color = toBulletColor(table_level_mask.border.color, color);
				else if ((null != table_first_mask) && (table_first_mask.isSet(32)))
					color = toBulletColor(table_first_mask.border.color, color);

				if ((null != para) && (para.isSet(64)))
					highlight_size = para.spacingAfter;
				else if ((null != table_level_mask) && (table_level_mask.isSet(64)))
					highlight_size = table_level_mask.spacingAfter;
				else if ((null != table_first_mask) && (table_first_mask.isSet(64)))
					highlight_size = table_first_mask.spacingAfter;

				if ((null != para) && (para.isSet(16)))
					fore_color = para.spacingBefore;
				else if ((null != table_level_mask) && (table_level_mask.isSet(16)))
					fore_color = table_level_mask.spacingBefore;
				else if ((null != table_first_mask) && (table_first_mask.isSet(16)))
					fore_color = table_first_mask.spacingBefore;
			}
		}
		else
		{
			// other types only use the paragraph's own settings
			if ((null != para) && (para.hasAnyFlag()))
			{
				if ((null != para) && (para.isSet(128)))
					bullet = (char) para.indent;

				if ((null != para) && (para.isSet(32)))
					color = toBulletColor(para.border.color, color);

				if ((null != para) && (para.isSet(64)))
					highlight_size = para.spacingAfter;

				if ((null != para) && (para.isSet(16)))
					fore_color = para.spacingBefore;
			}
		}

		// key 218 gets the None value only when no character resolved from any source.
		if (null != bullet)
		{
			result.setProperty(215, color);
			// A size of 0 counts as unset and becomes 100, then is scaled by 1000 with unit code
			// 1, so 75 is written as 75000 and 0 as 100000.
			highlight_size = (0 == highlight_size) ? 100 : highlight_size;
			result.setProperty(216, LengthValue.of(1, highlight_size * 1000));
			// fore_color is boxed and used as the font-map key, so the map must be keyed by these
			// small integer indices.
			result.setProperty(217, new ColorWrapper(fontMap.get(new Integer(fore_color))));
			// The character value under key 218 is written only when para itself sets flag 128. A
			// character found only in a run still produces keys 215 to 217 but leaves 218 unset.
			if ((null != para) && (para.isSet(128)))
				result.setProperty(218, Bullet.CharValue.of(bullet));
		}
		else
			result.setProperty(218, Bullet.NoneValue.getInstance());

		// Starts as an empty list so key 219 is always present; only the first source setting flag
		// 1048576 replaces it.
		ListValue tabStops = new ListValue(new ArrayList<TabStop>());
		if ((null != para) && (para.isSet(1048576)))
		{
			List<TabStop> stops = new ArrayList<TabStop>();
			// The loop reads count entries from pairs, so pairs must be at least count long. Each
			// pair gives the position as first and the alignment code as second.
			short size = para.tabs.count;
			Pair[] tabs = para.tabs.pairs;

			for (int i = 0; i != size; ++i)
			{
				final short position = tabs[i].first;
				final TabStop.Type al = StyleConverters.toTabAlignment(tabs[i].second);
				final TabStop stop = new TabStop(position, al);
				stops.add(stop);
			}
			tabStops = new ListValue(stops);
		}
		else if ((6 == type) || (0 == type))
		{
			// For types 6 and 0 only the level run can supply tab stops, matching the missing
			// run-0 fallback for these types.
			if ((null != pre_mask) && (pre_mask.isSet(1048576)))
			{
				List<TabStop> stops = new ArrayList<TabStop>();
				short size = pre_mask.tabs.count;
				Pair[] tabs = pre_mask.tabs.pairs;

				for (int i = 0; i != size; ++i)
				{
					final TabStop stop = new TabStop(tabs[i].first, StyleConverters.toTabAlignment(tabs[i].second));
					stops.add(stop);
				}
				tabStops = new ListValue(stops);
			}
		}
		else if ((5 == type) || (7 == type) || (8 == type) || (1 == type))
		{
			// The level run's tab list wins as a whole; lists from the level run and run 0 are
			// never merged.
			if ((null != list_level_mask) && (list_level_mask.isSet(1048576)))
			{
				List<TabStop> stops = new ArrayList<TabStop>();
				short size = list_level_mask.tabs.count;
				Pair[] tabs = list_level_mask.tabs.pairs;

				for (int i = 0; i != size; ++i)
				{
					final TabStop tabStop = new TabStop(tabs[i].first, StyleConverters.toTabAlignment(tabs[i].second));
					stops.add(tabStop);
				}
				tabStops = new ListValue(stops);
			}
			else if ((null != list_first_mask) && (list_first_mask.isSet(1048576)))
			{
				List<TabStop> stops = new ArrayList<TabStop>();
				short size = list_first_mask.tabs.count;
				Pair[] tabs = list_first_mask.tabs.pairs;

				for (int i = 0; i != size; ++i)
				{
					final TabStop tabStop = new TabStop(tabs[i].first, StyleConverters.toTabAlignment(tabs[i].second));
					stops.add(tabStop);
				}
				tabStops = new ListValue(stops);
			}
		}
		else if (4 == type)
		{
			if ((null != table_level_mask) && (table_level_mask.isSet(1048576)))
			{
				List<TabStop> stops = new ArrayList<TabStop>();
				short size = table_level_mask.tabs.count;
				Pair[] tabs = table_level_mask.tabs.pairs;

				for (int i = 0; i != size; ++i)
				{
					final TabStop tabStop = new TabStop(tabs[i].first, StyleConverters.toTabAlignment(tabs[i].second));
					stops.add(tabStop);
				}
				tabStops = new ListValue(stops);
			}
			else if ((null != table_first_mask) && (table_first_mask.isSet(1048576)))
			{
				List<TabStop> stops = new ArrayList<TabStop>();
				short size = table_first_mask.tabs.count;
				Pair[] tabs = table_first_mask.tabs.pairs;

				for (int i = 0; i != size; ++i)
				{
					final TabStop tabStop = new TabStop(tabs[i].first, StyleConverters.toTabAlignment(tabs[i].second));
					stops.add(tabStop);
				}
				tabStops = new ListValue(stops);
			}
		}
		// The result is returned even when every value fell to its default.
		result.setProperty(219, tabStops);
		return result;
	}

	/**
	 * Builds a Color2 from the resolved color's argb field. It returns fallback unchanged when
	 * resolveColor gives null, which happens only for -1.
	 */
	private Color2 toBulletColor(int dwColor, Color2 fallback)
	{
		PackedColor c = resolveColor(dwColor);
		return (null == c) ? fallback : Color2.argbHex(c.argb);
	}

	/**
	 * Returns null for -1. Otherwise it returns a PackedColor built from the value, or from the
	 * scheme color it names, with 255 as the last argument.
	 */
	private PackedColor resolveColor(int dwColor1)
	{
		if (dwColor1 == -1)
			return null;

		// a value whose high byte is 0..7 and low bytes are zero refers to a scheme color
		int t = dwColor1 >> 24;
		// The remainder test needs the low 24 bits to be zero, and the non-zero test excludes 0
		// itself, so a high byte of 1 to 7 selects a scheme slot: 0x03000000 becomes scheme color
		// 3. A negative value fails t >= 0 and stays literal, as does every value when no scheme
		// is set.
		if (dwColor1 != 0 && dwColor1 % 0x1000000 == 0 && t >= 0 && t <= 7 && themeIndex != null)
		{
			dwColor1 = themeIndex.getSchemeColor(t);
		}

		// The value is parsed with the flag true, then re-packed by passing its blue, green and
		// red components in that order, followed by 255.
		PackedColor c = new PackedColor(dwColor1, true);
		return new PackedColor(c.getBlue(), c.getGreen(), c.getRed(), 255);
	}
}
