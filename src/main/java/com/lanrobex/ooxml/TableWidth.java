package com.lanrobex.ooxml;

/** A width element read into a tree (tblW, tcW, tblInd, wBefore, tblCellSpacing...): w:w (value) and w:type (type). */
public class TableWidth extends ModelElement {
	public String type;
	public String value;
}
