package com.lanrobex.ooxml;

/** Reads one rel element of a VML relation table and hands it to the table. */
public class RelationElement extends XmlElementHandler {
	private final RelationListener listener;
	private final Relation relation;

	public RelationElement(RelationTable listener) {
		super(-6, "rel");
		this.listener = listener;
		this.relation = new Relation();
		this.relation.setName("rel");
	}
	@Override
	protected void finish(XmlParser parser) throws ParseException3 {
		super.finish(parser);
		this.listener.addRelation(this.relation);
	}
	public static interface RelationListener {
		void addRelation(Relation relation);
	}
}
