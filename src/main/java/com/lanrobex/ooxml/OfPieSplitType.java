package com.lanrobex.ooxml;

/** How a pie-of-bar chart picks the values it groups into the bar (c:splitType). */
public enum OfPieSplitType {
	Auto, Custom, Percentage, Position, Value
}
