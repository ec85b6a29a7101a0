package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface TableCustomXmlCallback {
	void accept(Table3 p0);
}
