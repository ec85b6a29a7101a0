package com.lanrobex.ooxml;

/** Where an axis crosses the other axis. */
public class AxisCrossing {
	public enum CrossesPosition {
		AxisCrossesAtZero, Maximum, Minimum;
	}
}
