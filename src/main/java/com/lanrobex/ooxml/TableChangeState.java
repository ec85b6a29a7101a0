package com.lanrobex.ooxml;

/**
 * A deletion of length characters at position in a text model: the text and everything the trees
 * and property tables held there. Deletions that follow each other backwards (backspace) merge
 * into one.
 */
public class TableChangeState extends StyleChangeBundle {
	public int length;
	public int position;

	public TableChangeState(TextModel2 document, int position, int length) {
		super(document);
		this.position = position;
		this.length = length;
	}
}
