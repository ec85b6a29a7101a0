/*
 * Append-only text kept as a two-level tree: TextNode2 children hold TextPiece windows into a
 * pooled CharStore, with cumulative offsets at both levels. write appends to the store, tops up
 * the last piece to 512 chars, then adds pieces of at most 512, opening a node when the current
 * one is full. CharSequenceView reads a range through a cursor so that sequential reads skip the
 * search.
 */
package com.lanrobex.ooxml;

import android.text.GetChars;

import java.io.IOException;

public final class TextTree extends OffsetTree<TextNode2> implements TextWriter {

	protected BufferPool pool;

	/**
	 * Cursor state: pieceIndex is the node's slot in the tree, pieceOffset the piece's slot in
	 * that node, offsetInPiece the char within the piece, and pos the view-relative position.
	 */
	final class CharSequenceView implements CharSequence, GetChars {

		TextPiece piece;
		int pieceIndex;
		int offsetInPiece;
		int pieceOffset;
		int pos;
		int start;
		int length;

		public CharSequenceView(int start, int length) {
			Preconditions.checkPositionIndex(start, TextTree.this.length(), "index");
			Preconditions.checkArgument(length >= 0);
			Preconditions.checkArgument(start + length <= TextTree.this.length());
			this.start = start;
			this.length = Math.min(length, TextTree.this.length() - start);
			seek(0);
		}

		/**
		 * Two-level lookup. It finds the node first, then finds the piece using the position minus
		 * the node's start, offsets[pieceIndex - 1]; sentinel slot 0 keeps index - 1 valid.
		 */
		private void seek(int position) {
			this.pos = position;
			this.pieceIndex = findIndex(this.start + position);
			TextNode2 textNode = children[this.pieceIndex];
			this.pieceOffset = textNode.findIndex(this.start + position - offsets[this.pieceIndex - 1]);
			this.piece = textNode.children[this.pieceOffset];
			this.offsetInPiece = (position + this.start - offsets[this.pieceIndex - 1] - textNode.offsets[this.pieceOffset - 1]);
		}

		private void advancePiece() {
			if (pos < length)
			{
				pieceOffset += 1;
				offsetInPiece = 0;
				if (pieceOffset == children[pieceIndex].count)
				{
					// Move on to the first piece of the next node.
					Preconditions.checkState(pieceIndex + 1 < TextTree.this.count);
					pieceIndex += 1;
					// Slot 1, not 0, because slot 0 of every node is the null sentinel.
					pieceOffset = 1;
					offsetInPiece = 0;
				}
				piece = children[pieceIndex].children[pieceOffset];
			}
		}

		@Override
		public final int length() {
			return length;
		}

		@Override
		public final char charAt(int index) {
			Preconditions.checkPositionIndex(index, length, "index");
			if (pos != index)
				seek(index);

			TextPiece p = piece;
			char ret = p.charAt(offsetInPiece);
			offsetInPiece++;
			pos++;
			// Stepping past the piece end at once keeps the cursor valid for the next sequential
			// call.
			if (offsetInPiece == p.length())
				advancePiece();
			return ret;
		}

		@Override
		public final CharSequence subSequence(int start, int end) {
			Preconditions.checkPositionIndexes(start, end, length);
			return new CharSequenceView(this.start + start, end - start);
		}

		@Override
		public final void getChars(int start, int end, char[] dest, int destOffset) {
			Preconditions.checkArgument(dest.length - destOffset >= end - start);
			Preconditions.checkPositionIndexes(start, end, length);

			if (pos != start)
				seek(start);

			while (start < end) {
				// Copies in per-piece runs; e.g. 10 chars with 4 left in the piece copy 4,
				// advance, then take 6 from the next.
				int count = Math.min(end - start, piece.length - offsetInPiece);
				piece.getChars(offsetInPiece, offsetInPiece + count, dest, destOffset);
				offsetInPiece += count;
				pos += count;
				start += count;
				destOffset += count;

				if (offsetInPiece == piece.length)
					advancePiece();
			}
		}

		@Override
		public final String toString() {
			StringBuilder sb = new StringBuilder(length);

			if (pos != 0)
				seek(0);

			while (pos < length) {
				TextPiece p = piece;
				int count = Math.min(p.length() - offsetInPiece, length - pos);
				sb.append(p.substring(offsetInPiece, offsetInPiece + count));
				offsetInPiece += count;
				pos += count;
				if (offsetInPiece == p.length())
					advancePiece();
			}

			return sb.toString();
		}
	}

	@Override
	protected final int capacityStep() {
		return 2;
	}

	@Override
	protected final TextNode2[] createArray(int n) {
		Preconditions.checkArgument(n <= Integer.MAX_VALUE);
		return new TextNode2[n];
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("-----TextTree------\n");
		for (int i = 1; i < this.count; i++) {
			TextNode2 child = children[i];
			sb.append("TextNode " + i + " " + offsets[i] + "\n");
			for (int j = 1; j < child.count; j++) {
				TextPiece textPiece = child.children[j];
				sb.append("TextPiece " + j + " " + child.offsets[j] + " " + textPiece.substring(0, textPiece.length) + "\n");
			}
		}

		return sb.toString();
	}

	/**
	 * Starts with one empty node after the sentinel, so write always finds a last node.
	 */
	public TextTree(String text, boolean paragraph) throws IOException {
		super();
		pool = new BufferPool(true);
		append(new TextNode2());
	}

	@Override
	public final int length() {
		synchronized (this) {
			return offsets[this.count - 1];
		}
	}

	@Override
	public final CharSequence subSequence(int start, int length) {
		return new CharSequenceView(start, length);
	}

	@Override
	public final void write(CharSequence text) {
		Preconditions.checkArgument(text.length() != 0);

		// The whole text is copied into the pooled store first; offset is where it begins there,
		// and p is its length.
		CharStore source = pool.acquire();
		int p = 0;
		int offset = source.size();
		source.append(text);
		p += text.length();
		int offset2 = offset;

		int i = 0;
		TextPiece piece2 = null;

		synchronized (this) {
			if (this.count != 0) {
				TextNode2 textNode = children[this.count - 1];
				if (textNode.count != 0) {
					piece2 = textNode.children[textNode.count - 1];
				}
			}
			// Tops up the last piece to 512 chars; e.g. a 500-char piece plus 30 new chars takes
			// 12 here, leaving 18 for a new piece. In a fresh node the last slot is the null
			// sentinel, so nothing is extended.
			if (piece2 != null) {
				i = Math.min(512 - piece2.length(), p);
				piece2.extend(i);
				children[this.count - 1].addLength(i);
				offsets[this.count - 1] += i;
				offset2 += i;
			}
		}

		// The rest becomes pieces of at most 512; e.g. 1100 chars with nothing topped up give 512,
		// 512 and 76.
		while (i < p) {
			int length = Math.min(512, p - i);
			TextPiece piece = new TextPiece(source, offset2, length);
			offset2 += length;
			i += length;
			synchronized (this) {
				TextNode2 textNode = children[this.count - 1];
				// A node with 256 slots is full, so a new node is appended before the piece is
				// added.
				if (textNode.isFull()) {
					textNode = new TextNode2();
					append(textNode);
				}
				textNode.append(piece);
				offsets[this.count - 1] += piece.length();
			}
		}
	}
}
