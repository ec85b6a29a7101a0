package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ContentControlLink extends Element2 {
	public TableContent sdtContent;
}
