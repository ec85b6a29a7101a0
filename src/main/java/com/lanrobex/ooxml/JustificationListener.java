package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface JustificationListener {
	void setJustification(IntValue2 p0);
}
