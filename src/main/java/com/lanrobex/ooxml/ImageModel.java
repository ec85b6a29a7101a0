package com.lanrobex.ooxml;

/** A connector shape: a line between two shapes' connection sites, drawn with its geometry (straight, bent or curved). */
public class ImageModel extends AutoShape {
	protected ImageModel(DocumentContext2 context, SequenceValue id, String name) {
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
		protected Shape createShape(DocumentContext2 context, SequenceValue id, String name) {
			return new ImageModel(context, id, name);
		}
	}

	/** A shape and the index of one of its connection sites. */
	public static class ConnectionRef {
		public final SequenceValue shape;
		public final int site;

		public ConnectionRef(SequenceValue p0, int p1) {
			this.shape = p0;
			this.site = p1;
		}
	}
}
