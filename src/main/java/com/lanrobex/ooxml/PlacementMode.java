package com.lanrobex.ooxml;

/** Where the text of a binary slide shape is anchored in its box (MS-ODRAW anchorText), by name: Top, Middle or Bottom, centred or at the baseline. */
public class PlacementMode extends Placement {
	private static final String[] NAMES = { "Top", "Middle", "Bottom", "TopCentered", "MiddleCentered", "BottomCentered", "TopBaseline",
			"BottomBaseline", "TopCenteredBaseline", "BottomCenteredBaseline" };
	private static final PlacementMode[] VALUES = new PlacementMode[NAMES.length];
	public static final PlacementMode Automatic = new PlacementMode("Top");

	private final String name;

	private PlacementMode(String name) {
		this.name = name;
	}

	/** The anchoring of an anchorText value (0 top to 9 bottom centred baseline); Top for another. */
	static synchronized PlacementMode of(int anchorText) {
		if (anchorText < 0 || anchorText >= NAMES.length) {
			return Automatic;
		}
		if (VALUES[anchorText] == null) {
			VALUES[anchorText] = new PlacementMode(NAMES[anchorText]);
		}
		return VALUES[anchorText];
	}

	@Override
	public String toString() {
		return name;
	}
}
