package com.lanrobex.ooxml;

/** One entry of a header array record: the options record it was read as. */
public class HeaderEntry {
	public OptionsRecord options;

	public HeaderEntry(OptionsRecord options) {
		this.options = options;
	}
}
