package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Indent2 extends Element2 {
	public String firstLine;
	public String hanging;
	public String left;
	public String right;
}
