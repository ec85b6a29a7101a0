package com.lanrobex.ooxml;

/** A group of shapes: the shape tree of a slide, layout, master, notes page or chart, with the part's background. */
public class ShapeTree extends GroupShape {
	private SlideBackground background;

	protected ShapeTree(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
	}

	/** The background of the part (p:bg), or null. */
	public SlideBackground getBackground() {
		return background;
	}

	public static class Builder extends GroupShape.GroupShapeBuilder {
		public boolean lockAspect, lockGroup, lockMoveResize, lockSelection;
		public SlideBackground background;

		public Builder(SequenceValue id, String name) {
			super(id, name);
		}

		/** A slide's shape tree holds its placeholders. */
		@Override
		protected void checkPlaceholder() {
		}

		@Override
		protected GroupShape newGroup(PresentationContext context, SequenceValue id, String name) {
			ShapeTree model = new ShapeTree(context, id, name);
			model.background = background;
			return model;
		}
	}
}
