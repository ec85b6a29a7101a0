/*
 * Describes a run of characters in a shared CharSource by a start offset and a size, without
 * copying them. Reads are bounds-checked against the size, then moved by the offset into source
 * positions. The other two constructors narrow an existing piece to a tail or a sub-range of the
 * same source.
 */
package com.lanrobex.ooxml;

import static com.lanrobex.ooxml.Checks.checkArgument;
import static com.lanrobex.ooxml.Checks.checkPositionIndex;
import static com.lanrobex.ooxml.Checks.checkPositionIndexes;

import javax.annotation.Nonnull;

public final class CharSourcePiece implements Measurable {

	private CharSource source;
	private int offset;
	private int size;

	/**
	 * Create a new TextPiece, with buffer set to [offset, offset+size).
	 * 
	 * @param src
	 *            source of the characters
	 * @param offset
	 *            start offset in the source
	 * @param size
	 *            number of characters
	 */
	public CharSourcePiece(final CharSource src, final int offset, final int size) {
		this.source = src;
		this.offset = offset;
		this.size = size;
	}

	/**
	 * Keeps the tail from startOffset. For example, a piece at offset 10 with size 6, cut at 4,
	 * gives offset 14 and size 2. startOffset may equal size, which leaves an empty piece.
	 */
	public CharSourcePiece(@Nonnull final CharSourcePiece target, final int startOffset) {
		checkPositionIndex(startOffset, target.size, "TextPiece start offset");
		this.source = target.source;
		this.offset = target.offset + startOffset;
		this.size = target.size - startOffset;
	}

	/**
	 * len must be positive, and startOffset + len must not pass the target's size.
	 */
	public CharSourcePiece(@Nonnull final CharSourcePiece target, final int startOffset, final int len) {
		checkPositionIndex(startOffset, target.size, "TextPiece start offset");
		checkArgument(len > 0 && startOffset + len <= target.size, "length");
		this.source = target.source;
		this.offset = target.offset + startOffset;
		this.size = len;
	}

	@Override
	public final int length() {
		return this.size;
	}

	public final void extend(final int i) {
		this.size += i;
	}

	public final char charAt(final int index) {
		checkPositionIndex(index, size, "Text offset");
		return source.charAt(index + offset);
	}

	/**
	 * start and end are relative to this piece and are shifted by offset before the source copy.
	 * The destination must have room for end - start characters.
	 */
	public final void copyChars(final int start, final int end, final char[] dest, final int destOffset) {
		checkPositionIndex(destOffset, dest.length, "Destination offset");
		checkPositionIndexes(start, end, this.size);
		checkArgument(end - start <= dest.length - destOffset);
		this.source.copyChars(start + this.offset, end + this.offset, dest, destOffset);
	}

	public final String substring(final int start, final int end) {
		checkPositionIndexes(start, end, this.size);
		return this.source.substring(offset + start, end - start);
	}

	@Override
	public final String toString() {
		return substring(0, size);
	}

}
