package com.lanrobex.ooxml;

/** w:hMerge of cell properties read into a tree: restart or continue. */
public class HorizontalMerge extends ModelElement {
	public String value;
}
