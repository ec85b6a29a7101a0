package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes the package relationships part "_rels/.rels". */
public class PackageRelationshipsWriter {
	private final RelationshipMap relationships;

	public PackageRelationshipsWriter(RelationshipMap relationships) {
		this.relationships = relationships;
	}

	public void write(XmlWriter writer) throws IOException {
		new RelationshipsPartWriter(relationships).write(writer);
	}
}
