package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class GradientFillChild extends Element2 {
	public Integer angle;
	public String scaled;
}
