package com.lanrobex.ooxml;

/** The fonts of a document that a copied range uses, at their own indices (the others empty). */
public class ConstantPoolView extends ConstantPool {
	public ConstantPoolView(ConstantPool pool, boolean[] used) {
		super(pool, used);
	}
}
