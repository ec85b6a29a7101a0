package com.lanrobex.ooxml;

/** The non-visual properties of a DrawingML graphic frame or anchor (cNvGraphicFramePr): its locks. */
public class NonVisualProperties extends ModelElement {
	public LockFlags locks;
}
