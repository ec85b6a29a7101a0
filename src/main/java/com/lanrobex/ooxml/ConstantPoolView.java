package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ConstantPoolView extends ConstantPool {
	public ConstantPoolView(ConstantPool p0, boolean[] p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
