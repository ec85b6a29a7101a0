package com.lanrobex.ooxml;

/**
 * Where a binary master's theme colours come from: the master container whose colour scheme gives
 * them (the master itself), and the theme the colours the scheme has no role for come from (none:
 * those resolve to black).
 */
public class SchemeResolver {
	public Object defaults;
	public ThemeStyles factory;
	public int masterId;

	public SchemeResolver(int masterId, PresentationContext graphicsContext) {
		this.masterId = masterId;
	}
}
