package com.lanrobex.ooxml;

/** The kinds of property runs and table elements of a Word text model. */
public enum PropertyType {
	cellProperties, paragraphProperties, spanProperties, tableProperties, tableRowProperties, sectionProperties;
}
