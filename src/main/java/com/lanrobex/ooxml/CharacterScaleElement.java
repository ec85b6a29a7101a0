package com.lanrobex.ooxml;

/** w:w of a run (its characters' width scale, in percent): its value. */
public class CharacterScaleElement extends ModelElement {
	public String value;
}
