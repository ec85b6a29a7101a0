package com.lanrobex.ooxml;

/**
 * Where a slide shape's text is anchored (the Office drawing anchorText): at its top, middle or
 * bottom, and centred across or not; Automatic when the shape does not say.
 */
public final class PlacementMode extends Placement {
	public static final PlacementMode Automatic = new PlacementMode();
	public static final PlacementMode Top = new PlacementMode();
	public static final PlacementMode Middle = new PlacementMode();
	public static final PlacementMode Bottom = new PlacementMode();
	public static final PlacementMode TopCentered = new PlacementMode();
	public static final PlacementMode MiddleCentered = new PlacementMode();
	public static final PlacementMode BottomCentered = new PlacementMode();

	private PlacementMode() {
	}
}
