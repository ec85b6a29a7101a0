package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColumnProperties extends Element2 {
	public String inset;
	public java.util.List<DocumentContent> content;
}
