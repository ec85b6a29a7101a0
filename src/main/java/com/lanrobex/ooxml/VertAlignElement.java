package com.lanrobex.ooxml;

/** w:vertAlign of a run (baseline, superscript or subscript): its value. */
public class VertAlignElement extends ModelElement {
	public String value;
}
