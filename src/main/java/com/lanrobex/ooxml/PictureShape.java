/*
 * An AutoShape that also carries an image fill and two flip flags. PictureShapeBuilder's
 * createShape refuses to build without an image fill, which keeps getBlip non-null. build5 runs
 * the AutoShape build4 steps first and then copies the flip flags, and build4 is overridden to
 * reach build5, so either entry point yields a complete picture.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public class PictureShape extends AutoShape {

	protected Fill3.ImageFill blip;
	protected boolean flipV;
	protected boolean flipH;

	protected PictureShape(PresentationContext context, SequenceValue id, String name, Fill3.ImageFill b) {
		super(context, id, name);
		this.blip = b;
	}

	@Nonnull
	public final Fill3.ImageFill getBlip() {
		return this.blip;
	}

	public final static class PictureShapeBuilder extends AutoShapeBuilder<AutoShape> {

		public Fill3.ImageFill blip;
		public boolean flipV;
		public boolean flipH;

		public PictureShapeBuilder(SequenceValue id, String name) {
			super(id, name);
			this.flipV = false;
			this.flipH = false;
		}

		public final PictureShapeBuilder flipH(boolean flip) {
			this.flipV = flip;
			return this;
		}

		public final PictureShapeBuilder flipV(boolean flip) {
			this.flipH = flip;
			return this;
		}

		public final PictureShapeBuilder withBlip(Fill3.ImageFill fill) {
			this.blip = fill;
			return this;
		}

		@Override
		protected final Shape createShape(PresentationContext context, SequenceValue id, String name) {
			if (this.blip == null) {
				// Thrown when withBlip was never called or was given null, so every PictureShape
				// has an image fill.
				throw new RuntimeException("Must have picture blip");
			}
			PictureShape autoShape = new PictureShape(context, id, name, this.blip);
			return autoShape;
		}

		@Override
		public final AutoShapeBuilder<AutoShape> setFlagC(boolean flag) {
			// Pictures reject this flag, so its builder value stays at its default of false.
			throw new UnsupportedOperationException();
		}

		@Override
		public final AutoShape build4(PresentationContext document) {
			// Routes the AutoShape entry point to build5, so the flip flags are set no matter
			// which build method is called.
			return build5(document);
		}

		public final PictureShape build5(PresentationContext document) {
			PictureShape shape = (PictureShape) super.build4(document);
			shape.flipV = this.flipH;
			shape.flipH = this.flipV;
			return shape;
		}

	}

}
