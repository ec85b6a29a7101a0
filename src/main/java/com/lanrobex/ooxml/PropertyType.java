package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public enum PropertyType {
	cellProperties, paragraphProperties, spanProperties, tableProperties, tableRowProperties, sectionProperties;
}
