package com.lanrobex.ooxml;

/**
 * A relationship type given by its part after "http://schemas.openxmlformats.org/", such as
 * "officeDocument/2006/relationships/image".
 */
public class RelationshipType extends QualifiedName {
	public static final String SCHEMAS = "http://schemas.openxmlformats.org/";

	public RelationshipType(String localName) {
		this.namespace = SCHEMAS;
		this.localPart = localName;
	}
}
