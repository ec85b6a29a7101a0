package com.lanrobex.ooxml;

/** w:effect of a run (an animated text effect): its value. */
public class VertAlignElement extends ModelElement {
	public String value;
}
