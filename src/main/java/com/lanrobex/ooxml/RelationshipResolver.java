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
	public static String findRelationshipTarget(PackagePart p0, String p1) {
		if (p0 == null || p1 == null)
			return null;
		ElementStackHandler handler;
		try {
			handler = (ElementStackHandler) new PartParser(p0.container).parseRelationships(p0.getName());
		} catch (IOException | SAXException | ParserConfigurationException e) {
			return null;
		}
		if (handler == null || handler.relationships == null)
			return null;
		for (Relationship relationship : handler.relationships.relationships) {
			if (p1.equals(relationship.id))
				return relationship.target;
		}
		return null;
	}
}
