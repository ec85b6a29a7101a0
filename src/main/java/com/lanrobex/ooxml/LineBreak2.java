package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LineBreak2 extends Element2 {
	public String colFirst;
	public String colLast;
	public String id;
	public String name;
}
