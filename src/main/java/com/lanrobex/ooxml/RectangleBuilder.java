package com.lanrobex.ooxml;

/** Makes the integer rectangles (Rectangle2) of a drawing's frame from its float position and size. */
public class RectangleBuilder {
	/** Builds the rectangle at (left, top) with the given size, rounded to whole units. */
	public static class Builder {
		private final float left;
		private final float top;
		private final float width;
		private final float height;

		public Builder(float left, float top, float width, float height) {
			this.left = left;
			this.top = top;
			this.width = width;
			this.height = height;
		}

		public Rectangle2 build() {
			final Rectangle2 r = new Rectangle2();
			r.left = Math.round(left);
			r.top = Math.round(top);
			r.width = Math.round(width);
			r.height = Math.round(height);
			r.right = r.left + r.width;
			r.bottom = r.top + r.height;
			return r;
		}
	}
}
