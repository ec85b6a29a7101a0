package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RunPropertiesChange2 extends Element2 {
	public String author;
	public String date;
	public RunProperties5 properties;
}
