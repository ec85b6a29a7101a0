package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes the package relationships part "_rels/.rels". */
public class PackageRelationshipsWriter {
	private final Relationships2 relationships;

	public PackageRelationshipsWriter(Relationships2 relationships) {
		this.relationships = relationships;
	}

	public void write(XmlWriter writer) throws IOException {
		new RelationshipsPartWriter(relationships).write(writer);
	}
}
