package com.lanrobex.ooxml;

/** w:spacing of a run (the spacing between its characters): its value. */
public class CharacterSpacing extends ModelElement {
	public String value;
}
