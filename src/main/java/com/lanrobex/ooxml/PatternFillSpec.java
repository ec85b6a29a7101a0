package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PatternFillSpec {
	public boolean background;
	public boolean foreground;
	public String patternType;
}
