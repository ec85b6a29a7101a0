package com.lanrobex.ooxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RelationElement extends ElementHandler2 {
	public RelationElement(RelationTable p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface RelationListener {
		void addRelation(Relation p0);
	}
}
