package com.lanrobex.ooxml;

/** The handle a Word view puts on a selected inline object's run. */
public class TextHandle extends TransformHandle {
	public TextHandle(WordView owner, int position, TextSpan info) {
		super(position, info);
		this.owner = owner;
	}
}
