package com.lanrobex.ooxml;

/**
 * An on/off element read into a tree by its name (b, i, keepNext, bidiVisual, a content control's
 * placeholder...): w:val (value; none is on).
 */
public class DocPart extends ModelElement {
	public String value;
}
