package com.lanrobex.ooxml;

/** A direct property map of a run, paragraph or numbering level (keyed by property number). */
public class PropertyList extends ElementProperties {
	/** The document-wide defaults consulted after the styles. */
	public static final PropertySet DEFAULT_STYLE = DefaultStyle.INSTANCE;

	public void set(int name, PropertyValue value) {
		put(name, value);
	}
}
