package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RectangleBuilder {
	public RectangleBuilder(float p0, float p1, float p2, float p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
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
