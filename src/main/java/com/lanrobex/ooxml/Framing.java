package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Framing extends Element2 {
	public String after;
	public String before;
	public String line;
	public String lineRule;
}
