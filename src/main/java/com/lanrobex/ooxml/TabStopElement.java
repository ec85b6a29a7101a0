package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TabStopElement {
	public String alignment;
	public String leader;
	public String position;
}
