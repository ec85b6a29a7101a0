package com.lanrobex.ooxml;

/** The handle a Word view puts on a selected inline object's run. */
public class TextHandle extends TransformHandle {
	public TextHandle(WordView p0, int p1, TextSpan p2) {
		super(p1, p2);
		this.owner = p0;
	}
}
