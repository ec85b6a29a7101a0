package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CommentProperties {
	public void setProperty(int p0, StringValue p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
