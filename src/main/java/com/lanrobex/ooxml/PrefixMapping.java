package com.lanrobex.ooxml;

/** A known namespace URI and the fixed id the parser gives it; a null URI ends a table. */
public class PrefixMapping {
	public final String uri;
	public final int index;

	public PrefixMapping(String uri, int index) {
		this.uri = uri;
		this.index = index;
	}
}
