/*
 * Property map for table rows, with default values and border accessors. Its public static final
 * int constants are named in ConstantNames when the class loads, before DEFAULTS is filled.
 * getBorders and setBorders share one six-slot order of border keys.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.Borders.BorderSpec;

public class TableRowProperties extends PropertySet2 {

	/**
	 * These KEY_ fields are not final, so registerClass gives them no names; several share values
	 * with the final constants below.
	 */
	public static int KEY_LAYOUT = 1;
	public static int KEY_CELL_MARGIN = 1108;
	public static int KEY_CELL_BORDER = 1107;
	public static int KEY_CELL_SHADING = 1109;

	public static int KEY_ROW_HEIGHT = 1104;
	public static int KEY_ROW_HEIGHT_RULE = 1105;

	/** The same keys under the names the docx reader uses (see RowPropsWriter and TableRowHandler). */
	public static final int HIDDEN = 1104;
	public static final int TABLE_HEADER = 1105;
	public static final int INSERTED = 1106;
	public static final int CELL_SPACING = 1107;
	public static final int ALIGNMENT = 1108;
	public static final int DELETED = 1109;

	public static final TableRowProperties DEFAULTS;

	static {
		// Static blocks run in textual order, so the names are registered before DEFAULTS is
		// built.
		ConstantNames.registerClass(TableRowProperties.class);
	}

	static {
		DEFAULTS = new TableRowProperties();
		DEFAULTS.put(1100, BooleanValue2.TRUE_INSTANCE);
		DEFAULTS.put(1102, IntValue2.ZERO);
		DEFAULTS.put(1103, IntValue2.of(0));
		DEFAULTS.put(KEY_ROW_HEIGHT, BooleanValue2.FALSE_INSTANCE);
		DEFAULTS.put(KEY_ROW_HEIGHT_RULE, BooleanValue2.FALSE_INSTANCE);

		DEFAULTS.put(KEY_CELL_BORDER, Width.PROMILS);
		DEFAULTS.put(KEY_CELL_MARGIN, IntValue2.of(0));
		DEFAULTS.put(KEY_CELL_SHADING, BooleanValue2.FALSE_INSTANCE);
	}

	/** The boolean under name, or defaultValue when it is not set. */
	public final boolean putFlag(int name, boolean defaultValue) {
		return getBoolean(name, defaultValue);
	}

	public final int getAlignment() {
		// Key 1103 set to 0 forces 0; otherwise the result comes from key 1102, or 0 when it is
		// unset. So 1103=0 with 1102=2 gives 0, and 1103 unset or 1 with 1102=2 gives 2.
		if (getPropertyOrNull(1103) != null) {
			if (getInt(1103, 0) == 0) {
				return 0;
			}
		}
		return getInt(1102, 0);
	}

	/**
	 * Same slot order as TableProperties5.getBorders, which setBorders relies on.
	 */
	public final BorderSpec[] getBorders() {

		BorderSpec[] arrBorderSpec = new BorderSpec[6];

		arrBorderSpec[0] = getBorder(1009);
		arrBorderSpec[1] = getBorder(1007);
		arrBorderSpec[2] = getBorder(1010);
		arrBorderSpec[3] = getBorder(1008);
		arrBorderSpec[4] = getBorder(1011);
		arrBorderSpec[5] = getBorder(1012);

		return arrBorderSpec;
	}

	private BorderSpec getBorder(int id) {
		BorderValue borderProperty = (BorderValue) getPropertyOrNull(id);
		// The comparisons are by identity, so only the DEFAULT_BORDER and EMPTY_BORDER instances
		// themselves map to the shared specs.
		if (borderProperty == null || borderProperty == BorderValue.DEFAULT_BORDER) {
			return BorderSpec.DEFAULT;
		}

		if (borderProperty == BorderValue.EMPTY_BORDER) {
			return BorderSpec.EMPTY;
		}

		int lineWidth = borderProperty.getWidth();
		Color5 color = borderProperty.getColor();
		// a missing or automatic color is drawn as black
		if (color == null || color.isAuto()) {
			color = Color5.of(0xFF000000);
		}
		return new BorderSpec(lineWidth, color.getArgb());
	}

	public final void setBorders(BorderSpec[] borders) {
		// Only slots that read back as BorderSpec.DEFAULT (unset or DEFAULT_BORDER) take the given
		// value, so explicit borders, including the empty one, are kept. borders must have an
		// entry at every default slot's index.
		if (getBorder(1009) == BorderSpec.DEFAULT) {
			put(1009, borders[0].toValue());
		}
		if (getBorder(1007) == BorderSpec.DEFAULT) {
			put(1007, borders[1].toValue());
		}

		if (getBorder(1010) == BorderSpec.DEFAULT) {
			put(1010, borders[2].toValue());
		}

		if (getBorder(1008) == BorderSpec.DEFAULT) {
			put(1008, borders[3].toValue());
		}

		if (getBorder(1011) == BorderSpec.DEFAULT) {
			put(1011, borders[4].toValue());
		}

		if (getBorder(1012) == BorderSpec.DEFAULT) {
			put(1012, borders[5].toValue());
		}

	}
}
