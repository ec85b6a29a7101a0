/*
 * Window of length characters starting at start inside a shared CharStore. Reads add start to each
 * position, and extend widens the window over characters appended to the store after it.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;

public final class TextPiece implements Measurable, Serializable {

	protected CharStore source;
	protected int start;
	protected int length;

	public TextPiece(CharStore charStore, int start, int length) {
		this.source = charStore;
		this.start = start;
		this.length = length;
	}

	public final char charAt(int i) {
		Preconditions.checkPositionIndex(i, this.length, "index");
		return source.charAt(start + i);
	}

	/**
	 * start and end are relative to this piece. The checks ensure the destination has room before
	 * copying store positions this.start+start up to this.start+end.
	 */
	public final void getChars(int start, int end, char[] dest, int destOffset) {
		Preconditions.checkPositionIndex(destOffset, dest.length, "index");
		Preconditions.checkPositionIndexes(start, end, this.length);
		Preconditions.checkArgument(end - start <= dest.length - destOffset);
		source.getChars(start + this.start, this.start + end, dest, destOffset);
	}

	@Override
	public final int length() {
		return this.length;
	}

	public final String substring(int start, int end) {
		Preconditions.checkPositionIndexes(start, end, this.length);
		return source.substring(this.start + start, end - start);
	}

	public final void extend(int i) {
		this.length += i;
	}

	@Override
	public final String toString() {
		return substring(0, this.length);
	}
}
