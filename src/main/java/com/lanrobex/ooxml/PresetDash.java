package com.lanrobex.ooxml;

/** The preset dash child (a:prstDash) of a line's properties; type is the raw val attribute. */
public class PresetDash extends ModelElement {
	public String type;
}
