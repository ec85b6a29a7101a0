package com.lanrobex.ooxml;

/** w:jc of paragraph properties read into a tree (JustificationHandler): w:val (value). */
public class ParagraphJustification extends ModelElement {
	public String value;
}
