package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ElementWriter2 {
	void writeStyle();
	void writeWrap();
}
