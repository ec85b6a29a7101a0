package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PatternFillProperties {
	public Object backgroundColor;
	public Object foregroundColor;
	public String preset;
}
