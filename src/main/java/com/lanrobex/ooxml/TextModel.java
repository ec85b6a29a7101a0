package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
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
