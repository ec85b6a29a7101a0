package com.lanrobex.ooxml;

/** A group of shapes: the shape tree of a slide, a master or a chart. */
public class TextModel extends GroupShape {
	protected TextModel(DocumentContext2 context, SequenceValue id, String name) {
		super(context, id, name);
	}

	public static class Builder extends GroupShape.GroupShapeBuilder {
		public boolean lockAspect, lockGroup, lockMoveResize, lockSelection;

		public Builder(SequenceValue id, String name) {
			super(id, name);
		}

		/** A slide's shape tree holds its placeholders. */
		@Override
		protected void checkPlaceholder() {
		}

		@Override
		protected GroupShape newGroup(DocumentContext2 context, SequenceValue id, String name) {
			return new TextModel(context, id, name);
		}
	}
}
