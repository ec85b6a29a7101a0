package com.lanrobex.ooxml;

/** The a:inv child of a colour model (SchemeColorElement, ScrgbColor, ...): nothing more is read of it than its type. */
public class InverseTransform extends ElementHandler {
	public InverseTransform() {
		
	}
}
