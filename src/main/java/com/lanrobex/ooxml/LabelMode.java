package com.lanrobex.ooxml;

/** How a pie-of-bar chart picks the values it groups into the bar (c:splitType). */
public enum LabelMode {
	Auto, Custom, Percentage, Position, Value
}
