package com.lanrobex.ooxml;

import java.util.Map;

/**
 * The properties of an equation element: its control (character) properties, which the boxes
 * read as base, textStyle or controlProperties, and its named properties (chr, pos, type,
 * limLoc, ...) by OMML element name, read as values or properties.
 */
public class ElementProps {
	public final CharProps base;
	public final CharProps controlProperties;
	public final CharProps textStyle;
	public final Map<String, Property> properties;
	public final Map<String, Property> values;

	public ElementProps(CharProps controlProperties, Map<String, Property> values) {
		this.base = this.controlProperties = this.textStyle = controlProperties;
		this.properties = this.values = values;
	}
}
