package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextHandle extends TransformHandle {
	public TextHandle(WordView p0, int p1, TextSpan p2) {
		super(p1, p2);
		this.owner = p0;
	}
}
