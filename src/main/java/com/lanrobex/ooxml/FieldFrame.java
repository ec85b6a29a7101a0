package com.lanrobex.ooxml;

/** A field being read from a .doc: its code, and whether its result has started (separator). */
public class FieldFrame {
	public String code = "";
	public boolean separated;
}
