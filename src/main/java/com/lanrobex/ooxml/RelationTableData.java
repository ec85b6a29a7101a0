package com.lanrobex.ooxml;

/** A VML relation table (o:relationtable): its rel children in document order and its ext attribute. */
public class RelationTableData extends ModelElement {
	public String extension;
	public void add(Relation relation) {
		addChild(relation);
	}
}
