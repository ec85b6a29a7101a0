package com.lanrobex.ooxml;

/**
 * A string-valued element read into a tree by its name (rStyle, pStyle, tblStyle, tblCaption,
 * alias, tag, docPartGallery...): w:val (value).
 */
public class StringValElement extends ModelElement {
	public String value;
}
