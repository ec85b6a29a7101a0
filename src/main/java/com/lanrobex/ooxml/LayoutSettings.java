package com.lanrobex.ooxml;

/**
 * The manual layout of a chart element (c:manualLayout) as properties: x mode, y mode and layout
 * target (3001-3003), w and h modes (3004, 3005), all AxisSpec; x, y, w and h as fractions of
 * the chart (3006-3009, AxisSpacing). DEFAULTS holds the modes and target an element without
 * them takes: factor and the outer box. x, y, w and h have no defaults.
 */
public class LayoutSettings extends CellProperties3 {
	public static final LayoutSettings DEFAULTS = new LayoutSettings();

	static {
		DEFAULTS.put(3001, AxisSpec.of(LayoutMode.Factor));
		DEFAULTS.put(3002, AxisSpec.of(LayoutMode.Factor));
		DEFAULTS.put(3003, AxisSpec.of(LayoutTarget.Type.Outer));
		DEFAULTS.put(3004, AxisSpec.of(LayoutMode.Factor));
		DEFAULTS.put(3005, AxisSpec.of(LayoutMode.Factor));
	}

	@Override
	public boolean matchesType(int id, Property property) {
		if (id >= 3001 && id <= 3005) {
			return property instanceof AxisSpec;
		}
		return id >= 3006 && id <= 3009 && property instanceof AxisSpacing;
	}
}
