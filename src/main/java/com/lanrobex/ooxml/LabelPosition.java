package com.lanrobex.ooxml;

/** Position of the chart legend (c:legendPos). */
public enum LabelPosition {
	Bottom, Left, Right, Top, TopRight
}
