package com.lanrobex.ooxml;

/**
 * A connector shape (a binary slide's connection shape): an auto shape whose two ends may be glued
 * to a connection site of another shape.
 */
public class ConnectorShape extends AutoShape {
	/** The shapes and sites the ends are glued to, or null. */
	public ConnectionRef start;
	public ConnectionRef end;

	protected ConnectorShape(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
	}

	public static class Builder extends AutoShape.AutoShapeBuilder<AutoShape> {
		public ConnectionRef start;
		public ConnectionRef end;
		public Builder(SequenceValue id, String name) {
			super(id, name);
		}
		public void attach(SequenceValue shapeId, int site) {
			this.start = new ConnectionRef(shapeId, site);
		}
		@Override
		protected Shape createShape(PresentationContext context, SequenceValue id, String name) {
			ConnectorShape shape = new ConnectorShape(context, id, name);
			shape.start = start;
			shape.end = end;
			return shape;
		}
	}

	/** A connection: the glued shape's id and the index of its connection site. */
	public static class ConnectionRef {
		public final SequenceValue shapeId;
		public final int site;

		public ConnectionRef(SequenceValue shapeId, int site) {
			this.shapeId = shapeId;
			this.site = site;
		}
	}
}
