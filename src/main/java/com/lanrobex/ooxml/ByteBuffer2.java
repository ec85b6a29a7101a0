package com.lanrobex.ooxml;

/** A property modifier buffer built by a style writer (a {@link ChunkData}). */
public class ByteBuffer2 extends ChunkData {
	public ByteBuffer2(int capacity) {
		super(capacity);
	}
}
