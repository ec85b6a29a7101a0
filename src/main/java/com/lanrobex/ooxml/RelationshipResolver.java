package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RelationshipResolver {
	public static String findRelationshipTarget(PackagePart p0, String p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
