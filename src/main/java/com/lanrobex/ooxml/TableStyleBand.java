package com.lanrobex.ooxml;

/** A number-valued element as the tree writer reads it (gridSpan, tblStyleRowBandSize, gridBefore, outlineLvl...): its name and w:val (value). */
public class TableStyleBand extends ModelElement {
	public String value;
}
