package com.lanrobex.ooxml;

/** w:effect of a run (an animated text effect): its value. */
public class TextEffect extends ModelElement {
	public String value;
}
