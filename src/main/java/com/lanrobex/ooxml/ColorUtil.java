package com.lanrobex.ooxml;

/** The shape properties an axis's grid lines have when the chart gives none. */
public class ColorUtil {
	public static final Object defaultProps = ValueParsers.defaultProps;
}
