package com.lanrobex.ooxml;

/** w:tblGridChange read into a tree: the revision's id and the grid before it (a TblGrid child). */
public class TblGridChange extends ModelElement {
	public Object id;
}
