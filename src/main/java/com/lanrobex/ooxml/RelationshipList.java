/*
 * Collects each Relationship child into relationships in document order, keeping duplicates; any
 * other child name throws, and attributes on the list element are ignored.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

//CT_Relationships
public final class RelationshipList extends ElementHandler {
	public List<Relationship> relationships = new ArrayList<Relationship>();

	@Override
	public final ElementHandler createChild(String localName) {
		// The comparison is case-sensitive, so only "Relationship" with a capital R is accepted.
		if ("Relationship".equals(localName)) {
			final Relationship relationship = new Relationship();
			this.relationships.add(relationship);
			return relationship;
		}

		throw new RuntimeException("Element 'CT_Relationships' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public final void readAttributes(Attributes attrs) throws SAXException {
	}
}
