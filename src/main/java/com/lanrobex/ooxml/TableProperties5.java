package com.lanrobex.ooxml;

import android.graphics.Rect;

import com.lanrobex.ooxml.Borders.BorderSpec;

import java.util.List;

/**
 * Static blocks run in textual order, so class registration precedes building DEFAULT_SECTION.
 */
public class TableProperties5 extends PropertySet2 {

	static {
		ConstantNames.registerClass(TableProperties5.class);
	}

	public static final TableProperties5 DEFAULT_SECTION;

	private List<Integer> columns;

	public final boolean hasColumns() {
		return columns != null;
	}

	public final void setColumns(List<Integer> integers) {
		columns = integers;
	}

	public final List<Integer> getColumns() {
		return columns;
	}

	public final int getBreakType(int i) {
		// Returns -1 when 1016 is absent.
		return getInt(1016, -1);
	}

	/**
	 * A missing or auto page colour becomes opaque black 0xFF000000. A missing or auto border
	 * colour becomes 0, fully transparent.
	 */
	public final int getPageColor() {
		Color5 color5 = (Color5) getPropertyOrNull(1014);
		if (color5 == null || color5.isAuto()) {
			color5 = Color5.of(0xff000000);
		}
		return color5.getArgb();
	}

	public final int getPageBorderColor() {
		Color5 color5 = (Color5) getPropertyOrNull(1015);
		if (color5 == null || color5.isAuto()) {
			color5 = Color5.of(0);
		}
		return color5.getArgb();
	}

	/**
	 * Rect.set takes left, top, right, bottom, so 1005 is left, 1003 top, 1006 right and 1004
	 * bottom. A missing value becomes -1.
	 */
	public final void fillMargins(Rect rect, int i) {
		rect.set(getLengthOr(1005, -1), getLengthOr(1003, -1),
				getLengthOr(1006, -1), getLengthOr(1004, -1));
	}

	private int getLengthOr(int currentMask, int standardMask) {
		Width lengthvalue = (Width) getPropertyOrNull(currentMask);
		if (lengthvalue == null) {
			return standardMask;
		} else {
			// The cast truncates any fraction toward zero.
			return (int) lengthvalue.getValue();
		}
	}

	/**
	 * The slot order 1009, 1007, 1010, 1008, 1011, 1012 must match TableRowProperties.getBorders
	 * and setBorders.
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
		// DEFAULT_BORDER and EMPTY_BORDER are recognised by identity, not by value.
		if (borderProperty == null || borderProperty == BorderValue.DEFAULT_BORDER) {
			return BorderSpec.DEFAULT;
		}
		if (borderProperty == BorderValue.EMPTY_BORDER) {
			return BorderSpec.EMPTY;
		}

		int lineWidth = borderProperty.getWidth();
		Color5 color = borderProperty.getColor();

		// an automatic color is drawn as black
		if (color.isAuto()) {
			color = Color5.of(0xFF000000);
		}
		return new BorderSpec(lineWidth, color.getArgb());
	}

	static {
		DEFAULT_SECTION = new TableProperties5();
		DEFAULT_SECTION.put(1000, Width.AUTO);
		DEFAULT_SECTION.put(1013, IntValue2.of(0));
		DEFAULT_SECTION.put(1002, Width.PROMILS);
		DEFAULT_SECTION.put(1001, Width.PROMILS);
		DEFAULT_SECTION.put(1003, Width.PROMILS);
		DEFAULT_SECTION.put(1004, Width.PROMILS);
		DEFAULT_SECTION.put(1005, Width.PROMILS);
		DEFAULT_SECTION.put(1006, Width.PROMILS);

		// All six default borders use an auto colour, which getBorder draws as black.
		DEFAULT_SECTION.put(1007, BorderValue.create(1, 2, Color5.AUTO));
		DEFAULT_SECTION.put(1008, BorderValue.create(1, 2, Color5.AUTO));
		DEFAULT_SECTION.put(1009, BorderValue.create(1, 2, Color5.AUTO));
		DEFAULT_SECTION.put(1010, BorderValue.create(1, 2, Color5.AUTO));
		DEFAULT_SECTION.put(1011, BorderValue.create(1, 2, Color5.AUTO));
		DEFAULT_SECTION.put(1012, BorderValue.create(1, 2, Color5.AUTO));

		DEFAULT_SECTION.put(1014, Color5.AUTO);
		DEFAULT_SECTION.put(1015, Color5.AUTO);
		DEFAULT_SECTION.put(1016, IntValue2.of(0));
		DEFAULT_SECTION.put(1017, BooleanValue2.FALSE_INSTANCE);
	}
}
