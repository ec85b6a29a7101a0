package com.lanrobex.ooxml;

/** A named style of a presentation; its context keeps its styles by name. */
public abstract class Style {
	public abstract String getName();
}
