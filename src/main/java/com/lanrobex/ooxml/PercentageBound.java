/*
 * Holds four int edge values, left, top, right and bottom, as a PropertyValue with no setters.
 * copy and clone build a new instance with the same four ints, and isEqualTo compares all four.
 */
package com.lanrobex.ooxml;

public final class PercentageBound extends PropertyValue {

	private int left;
	private int top;
	private int right;
	private int bottom;

	@Override
	public final Object clone() throws CloneNotSupportedException {

		return copy();
	}

	/**
	 * Values are stored as given, with no range check and no ordering check between left and right
	 * or between top and bottom.
	 */
	public PercentageBound(int left, int top, int right, int bottom) {

		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public final int getLeft() {

		return left;
	}

	public final int getTop() {

		return top;
	}

	public final int getRight() {

		return right;
	}

	public final int getBottom() {

		return bottom;
	}

	/**
	 * With 10, 20, 30 and 40 as left, top, right and bottom, the output is PercentageBound: [
	 * left: 10 top: 20 right: 30 bottom: 40 ].
	 */
	@Override
	public final String toString() {

		StringBuilder builder = new StringBuilder();

		builder.append("PercentageBound: [ ");
		builder.append("left: ").append(left).append(' ');
		builder.append("top: ").append(top).append(' ');
		builder.append("right: ").append(right).append(' ');
		builder.append("bottom: ").append(bottom);
		builder.append(" ]");

		return builder.toString();
	}

	@Override
	public final boolean isEqualTo(PropertyValue other) {

		// Any other type, null included, is unequal; for matching types all four ints must be
		// equal.
		if (other instanceof PercentageBound) {

			PercentageBound that = (PercentageBound) other;

			return this.left == that.left
					&& this.top == that.top
					&& this.right == that.right
					&& this.bottom == that.bottom;
		}

		return false;
	}

	public final PercentageBound copy() throws CloneNotSupportedException {

		return new PercentageBound(this.left, this.top, this.right, this.bottom);
	}
}
