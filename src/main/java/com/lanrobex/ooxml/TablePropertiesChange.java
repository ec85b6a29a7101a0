package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TablePropertiesChange extends Element2 {
	public Object author;
	public Object date;
	public Object id;
}
