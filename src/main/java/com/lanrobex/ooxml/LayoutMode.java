package com.lanrobex.ooxml;

/** How a chart manual-layout value is read (c:xMode/c:yMode): as the edge itself or as a factor. */
public enum LayoutMode {
	Edge, Factor
}
