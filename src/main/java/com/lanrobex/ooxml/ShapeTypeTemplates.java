package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeTypeTemplates {
	public static byte[] getTemplate(Short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
