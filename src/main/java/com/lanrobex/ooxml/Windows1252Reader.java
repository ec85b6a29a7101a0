/*
 * Reads characters from a buffered byte window whose stream start is position, either as 16-bit
 * units or as single bytes mapped through Windows-1252. position2 is the absolute byte position of
 * the current character, and pendingLength is the readable byte count from position. Callers load
 * or reset, set a limit with setLimit or seek, and then alternate readChar and advance until
 * atLimit.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

import junit.framework.Assert;

public final class Windows1252Reader extends BlockBuffer {
	/**
	 * The Windows-1252 characters defined in Unicode, from 0x80 to 0x9f.
	 */
	private static final char[] CP1252_CHARS;

	static {
		CP1252_CHARS = new char[0x9f - 0x80 + 1];
		CP1252_CHARS[0x80 - 0x80] = 0x20ac;
		CP1252_CHARS[0x81 - 0x80] = 0x0081;
		CP1252_CHARS[0x82 - 0x80] = 0x201a;
		CP1252_CHARS[0x83 - 0x80] = 0x0192;
		CP1252_CHARS[0x84 - 0x80] = 0x201e;
		CP1252_CHARS[0x85 - 0x80] = 0x2026;
		CP1252_CHARS[0x86 - 0x80] = 0x2020;
		CP1252_CHARS[0x87 - 0x80] = 0x2021;
		CP1252_CHARS[0x88 - 0x80] = 0x02c6;
		CP1252_CHARS[0x89 - 0x80] = 0x2030;
		CP1252_CHARS[0x8a - 0x80] = 0x0160;
		CP1252_CHARS[0x8b - 0x80] = 0x2039;
		CP1252_CHARS[0x8c - 0x80] = 0x0152;
		CP1252_CHARS[0x8d - 0x80] = 0x008d;
		CP1252_CHARS[0x8e - 0x80] = 0x017d;
		CP1252_CHARS[0x8f - 0x80] = 0x008f;
		CP1252_CHARS[0x90 - 0x80] = 0x0090;
		CP1252_CHARS[0x91 - 0x80] = 0x2018;
		CP1252_CHARS[0x92 - 0x80] = 0x2019;
		CP1252_CHARS[0x93 - 0x80] = 0x201c;
		CP1252_CHARS[0x94 - 0x80] = 0x201d;
		CP1252_CHARS[0x95 - 0x80] = 0x2022;
		CP1252_CHARS[0x96 - 0x80] = 0x2013;
		CP1252_CHARS[0x97 - 0x80] = 0x2014;
		CP1252_CHARS[0x98 - 0x80] = 0x02dc;
		CP1252_CHARS[0x99 - 0x80] = 0x2122;
		CP1252_CHARS[0x9a - 0x80] = 0x0161;
		CP1252_CHARS[0x9b - 0x80] = 0x203a;
		CP1252_CHARS[0x9c - 0x80] = 0x0153;
		CP1252_CHARS[0x9d - 0x80] = 0x009d;
		CP1252_CHARS[0x9e - 0x80] = 0x017e;
		CP1252_CHARS[0x9f - 0x80] = 0x0178;		
	}
	/**
	 * Field initializers run after super(p), so this starts at the position BlockBuffer set.
	 */
	private int position2 = position;
	private int charWidth;
	private int pendingLength;

	public Windows1252Reader() {
		this(0, false);
	}

	public Windows1252Reader(int p, boolean isUnicode) {
		super(p);
		this.charWidth = isUnicode ? 2 : 1;
	}

	public final void reset(int n) {
		super.reset();
		this.position2 = n;
		this.pendingLength = 0;
		this.position = n;
		// n / 512 selects the block holding n, so n = 1300 gives 2.
		this.index = n / 512;
	}

	public final void reset(CachedStreamReader csr, int p, boolean unicode) throws IOException {
		super.load(csr, p);
		this.charWidth = unicode ? 2 : 1;
		this.position2 = position;
	}

	public final void reset(CachedStreamReader csr, int p) throws IOException {
		super.load(csr, p);
		this.position2 = position;
	}

	/**
	 * Sets the stream limit to `n` characters.
	 */
	public final void setLimit(int n) {
		// The limit is counted in bytes: in 2-byte mode n = 10 gives 20, cut to dataLength if that
		// is smaller.
		this.pendingLength = Math.min(this.dataLength, n * charWidth);
	}

	public final void seek(int n, int count) {
		Preconditions.checkArgument(n - position <= this.dataLength);
		// The limit counts from the window start through count characters past n: with position
		// 1024, n 1030, count 5 and 2-byte mode, it is 6 + 10 = 16.
		this.pendingLength = Math.min(this.dataLength, n - position + count * charWidth);
		this.position2 = n;
	}

	public final char readChar() {
		Assert.assertTrue(position2 < position + pendingLength);
		if (charWidth == 2) {
			return (char) LittleEndianStreams.getShort(this.data, position2 - position);
		} else {
			int b = this.data[position2 - position];
			/**
			 * Bytes from 0x80 to 0x9f are looked up in the table.
			 */
			if (b >= -96) {
				return (char) (b & 0xff);
			} else {
				return CP1252_CHARS[b + 128];
			}
		}
	}

	/**
	 * @return index
	 */
	public final int advance() {
		// readChar does not move position2, so each character needs its own advance.
		this.position2 += charWidth;
		return this.position2;
	}

	public final int getPosition2() {
		return this.position2;
	}

	/**
	 * Returns if we are at the end of this reader.
	 */
	public final boolean atEnd() {
		return position2 == position + 512;
	}

	/**
	 * Is at end of current scope.
	 */
	public final boolean atLimit() {
		return position2 == position + pendingLength;
	}

	public final void writeChar(char c) {
		Preconditions.checkPositionIndex(this.position2, this.position + 512, "index");
		int idx = this.position2 - this.position;
		// Stores two bytes, low byte first, whatever charWidth is.
		this.data[idx] = (byte) (c & 0xff);
		this.data[idx + 1] = (byte) ((c & 0xff00) >> 8);
		this.position2 += 2;
		this.dataLength += 2;
	}
}
