package com.lanrobex.ooxml;

/** The chart layout defaults, as the 3D bar view reads them. */
public class ChartProperties {
	public static final LayoutSettings defaults = LayoutSettings.DEFAULTS;
}
