package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TextContent extends Element2 {
	public Object space;
	public String text;
}
