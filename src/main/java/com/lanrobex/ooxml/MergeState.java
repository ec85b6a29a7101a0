package com.lanrobex.ooxml;

/** The vertical merge state of a table cell: the first cell of a merge, or one merged into the cell above. */
public enum MergeState {
	FIRSTMERGED, SUBMERGED
}
