/*
 * Builds and caches two tables, indexed by ordinal, that give each line cap and line join constant
 * a small case number. Caps Flat, Round and Square map to 1, 2 and 3, and joins Round, Bevel and
 * Miter map to 1, 2 and 3. Each getter fills its table on the first call and returns the cached
 * array after that.
 */
package com.lanrobex.ooxml;

public final class EnumSwitchMaps {

	static int[] lineCapMap;
	static int[] lineJoinMap;
	FillRenderer renderer = new FillRenderer();

	// Lazily builds the switch table for line caps.
	static int[] getLineCapMap() {
		int[] map = EnumSwitchMaps.lineCapMap;
		if (map != null) {
			return map;
		}
		// Slots start at 0; if looking up a constant throws NoSuchFieldError, its slot stays 0 and
		// the remaining constants are still set.
		int[] table = new int[LineStyles.CapType.values().length];
		try {
			table[LineStyles.CapType.Flat.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			table[LineStyles.CapType.Round.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			table[LineStyles.CapType.Square.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		EnumSwitchMaps.lineCapMap = table;
		return table;
	}

	// Lazily builds the switch table for line joins.
	static int[] getLineJoinMap() {
		int[] map = EnumSwitchMaps.lineJoinMap;
		if (map != null) {
			return map;
		}
		int[] table = new int[LineStyles.JoinType.values().length];
		try {
			table[LineStyles.JoinType.Bevel.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			table[LineStyles.JoinType.Miter.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			table[LineStyles.JoinType.Round.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		EnumSwitchMaps.lineJoinMap = table;
		return table;
	}
}
