package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColumnLayout extends Element2 {
	public String cropBottom;
	public String cropLeft;
	public String cropRight;
	public String cropTop;
	public String imageRelId;
}
