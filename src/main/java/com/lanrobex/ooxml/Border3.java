package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Border3 extends Element2 {
	public String style;
	public Integer width;
}
