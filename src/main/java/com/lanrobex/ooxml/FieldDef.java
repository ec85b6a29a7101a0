package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FieldDef {
	public Object authorIndex;
	public int flags;
	public int fontId;
	public String name;
	public Object type;
}
