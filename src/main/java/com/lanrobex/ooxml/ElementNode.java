package com.lanrobex.ooxml;

import java.util.Map;

/**
 * A property element of an equation node, such as a matrix column group's mcPr: its properties
 * keyed by the names of their OMML elements ("count", "mcJc").
 */
public class ElementNode {
	public Map<String, Property> properties;
	/** The property of the given name, or null when it is absent. */
	public static Property getProperty(Map<String, Property> properties, String name) {
		return properties == null ? null : properties.get(name);
	}
}
