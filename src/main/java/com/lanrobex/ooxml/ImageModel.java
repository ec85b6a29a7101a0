package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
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
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
	public static class ConnectionRef {
		public ConnectionRef(SequenceValue p0, int p1) {
			throw new UnsupportedOperationException("UNWRITTEN");
		}
	}
}
