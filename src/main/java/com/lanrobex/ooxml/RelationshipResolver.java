package com.lanrobex.ooxml;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/** Looks up the target of a relationship in the relationships part of a package part. */
public class RelationshipResolver {
	/**
	 * The target of the part's relationship with this id; null when there is no such relationship,
	 * or the part has no relationships part or it cannot be read.
	 */
	public static String findRelationshipTarget(PackagePart part, String id) {
		if (part == null || id == null)
			return null;
		ElementStackHandler handler;
		try {
			handler = (ElementStackHandler) new PartParser(part.container).parseRelationships(part.getName());
		} catch (IOException | SAXException | ParserConfigurationException e) {
			return null;
		}
		if (handler == null || handler.relationships == null)
			return null;
		for (Relationship relationship : handler.relationships.relationships) {
			if (id.equals(relationship.id))
				return relationship.target;
		}
		return null;
	}
}
