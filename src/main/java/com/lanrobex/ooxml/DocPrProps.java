package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DocPrProps extends Element2 {
	public String descr;
	public String hidden;
	public String id;
	public String title;
}
