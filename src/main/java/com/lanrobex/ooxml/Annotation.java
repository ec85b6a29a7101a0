package com.lanrobex.ooxml;

/** m:oMath read into a tree (OMathHandler): row holds the equation's atoms, laid out by RowBox. */
public class Annotation extends ModelElement {
	public RowNode row;
}
