package com.lanrobex.ooxml;

/**
 * The grouping type of a shape: the diagram layouts of a group (OfficeArt dgmt values, VML editAs
 * names), Nil for none, and InlineImage for a picture placed inline.
 */
public enum PresetGeometry4 {
	Canvas(0, "canvas"), Radial(2, "radial"), Cycle(3, "cycle"), Stacked(4, "stacked"), Venn(5, "venn"),
	Bullseye(6, "bullseye"), Nil(-1, null), InlineImage(-2, null);

	private final int value;
	private final String name;

	PresetGeometry4(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
