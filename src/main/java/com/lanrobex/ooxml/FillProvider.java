package com.lanrobex.ooxml;

/**
 * Builds the Fill3 of a shape from what its converter read. FillConverter builds it as createFill,
 * FillStyleBuilder as build; each implementation gives one and the other name leads to it.
 */
public interface FillProvider {
	public default Fill3 build() {
		return createFill();
	}
	public default Fill3 createFill() {
		return build();
	}
}
