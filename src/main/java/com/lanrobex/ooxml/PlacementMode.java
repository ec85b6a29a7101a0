package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PlacementMode extends Placement {
	public static PlacementMode Automatic;
}
