/*
 * Holds a group of child shapes with a fill and placement, built by GroupShapeBuilder. The builder
 * collects children in its own list, and build3 copies them into the new group's list after the
 * base builder has created the group through createShape, which calls the overridable newGroup. A
 * group is never a placeholder, and the builder refuses placeholder text bodies and, by default,
 * placeholder children by throwing IllegalStateException.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class GroupShape extends Shape {

	@Nullable
	protected Fill3 fill;

	@Nonnull
	protected List<Shape> children;
	private boolean hidden2;
	private boolean locked2;
	protected Placement placeholder;

	protected GroupShape(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
		this.children = new ArrayList<Shape>();
	}

	public final ListIterator<Shape> childIterator() {
		// The iterator runs over the group's own list, so adding or removing through it changes
		// the group's children.
		return this.children.listIterator();
	}

	@Override
	public final boolean isPlaceholder() {
		return false;
	}

	public static class GroupShapeBuilder extends ShapeBuilder<Shape> {

		public boolean hidden2 = false;
		public boolean locked2 = false;
		public Fill3 fill;
		private List<Shape> children;
		public Placement placeholder;

		public GroupShapeBuilder(SequenceValue id, String name) {
			super(id, name);
			this.children = new ArrayList<Shape>();
		}

		@Override
		public final ShapeBuilder<Shape> withPlaceholder(ListProperties textBody) {
			// Overridden so a group can never get a text body and therefore never report itself as
			// a placeholder.
			return placeholderError();
		}

		public final GroupShapeBuilder addChild(Shape child) {
			// Placeholder children reach checkPlaceholder, which throws unless a subclass
			// overrides it to allow them.
			if (child.isPlaceholder()) {
				checkPlaceholder();
			}
			this.children.add(child);
			return this;
		}

		@Override
		public final Shape build(PresentationContext context) {
			return build3(context);
		}

		public final GroupShape build3(PresentationContext context) {
			GroupShape shape = (GroupShape) super.build(context);
			shape.hidden2 = this.hidden2;
			shape.locked2 = this.locked2;
			// The children are copied into the group's list, so later addChild calls on the
			// builder do not change a group already built.
			shape.children.addAll(this.children);
			shape.fill = this.fill;
			shape.placeholder = this.placeholder;
			return shape;
		}

		protected void checkPlaceholder() {
			throw new IllegalStateException();
		}

		/**
		 * Subclass builders override this to create a subtype of GroupShape; build3 casts the
		 * result to GroupShape.
		 */
		protected GroupShape newGroup(PresentationContext context, SequenceValue id, String name) {
			return new GroupShape(context, id, name);
		}

		@Override
		protected final Shape createShape(PresentationContext context, SequenceValue id, String name) {
			return newGroup(context, id, name);
		}

		public static GroupShapeBuilder placeholderError() {
			throw new IllegalStateException("GroupShape is a placeHolder??");
		}
	}
}
