package com.lanrobex.ooxml;

/** The direction of a bar chart's bars: horizontal bars or vertical columns. */
public enum BarDirection {
	Bar, Column;
}
