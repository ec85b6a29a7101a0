package com.lanrobex.ooxml;

/** The v:shadow of a VML shape, as ShadowElement reads it: on, color and offset as written (null where absent). */
public class Footnote extends ModelElement {
	public String on;
	public String color;
	public String offset;
}
