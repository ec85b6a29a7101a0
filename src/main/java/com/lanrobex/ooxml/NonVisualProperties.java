package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class NonVisualProperties extends Element2 {
	public LockFlags locks;
}
