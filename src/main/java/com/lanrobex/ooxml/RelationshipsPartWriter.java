package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes a relationships part (a part's "_rels/*.rels"). */
public class RelationshipsPartWriter {
	static final byte[] ROOT_START = "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">".getBytes();
	static final byte[] ROOT_END = "</Relationships>".getBytes();

	private final Relationships relationships;
	private final RelationshipMap relationships2;

	public RelationshipsPartWriter(Relationships relationships) {
		this.relationships = relationships;
		this.relationships2 = null;
	}

	public RelationshipsPartWriter(RelationshipMap relationships) {
		this.relationships = null;
		this.relationships2 = relationships;
	}

	public void write(XmlWriter writer) throws IOException {
		writer.writeBytes(PartWriterBytes.XML_DECLARATION);
		writer.writeBytes(PartWriterBytes.NEWLINE);
		writer.writeBytes(ROOT_START);
		if (relationships != null) {
			relationships.writeTo(writer);
		} else {
			for (Relationship3 r : relationships2.relationships.values()) {
				writer.writeRelationship(r);
			}
		}
		writer.writeBytes(ROOT_END);
	}
}
