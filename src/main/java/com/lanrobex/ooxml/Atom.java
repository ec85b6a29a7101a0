package com.lanrobex.ooxml;

import java.util.Map;

/** One element of an equation row (a run of text, a fraction, a radical, ...), as the math boxes lay it out. */
public abstract class Atom {
	/** The named property of an element's properties (its OMML property element), or null when absent. */
	protected static Property getProperty(Map<String, Property> values, String name) {
		return ElementNode.getProperty(values, name);
	}
}
