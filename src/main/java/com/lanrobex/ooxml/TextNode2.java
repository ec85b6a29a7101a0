/*
 * Leaf node of the text tree that holds up to 255 text pieces after the sentinel slot; addLength
 * grows the last offset in place when the last piece is extended.
 */
package com.lanrobex.ooxml;

import java.util.Arrays;

public final class TextNode2 extends OffsetTree<TextPiece> {

	@Override
	protected final int capacityStep() {
		return 5;
	}

	@Override
	protected final TextPiece[] createArray(int n) {
		Preconditions.checkArgument(n <= 512);
		return new TextPiece[n];
	}

	public final boolean isFull() {
		return count == 256;
	}

	public final void addLength(int i) {
		offsets[count - 1] += i;
	}

	@Override
	public final String toString() {
		return Arrays.toString(children);
	}
}
