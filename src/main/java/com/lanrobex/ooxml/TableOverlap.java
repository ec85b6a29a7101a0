package com.lanrobex.ooxml;

/** w:tblOverlap: whether a floating table may overlap others ("overlap") or not ("never"). */
public class TableOverlap extends ModelElement {
	public String value;
}
