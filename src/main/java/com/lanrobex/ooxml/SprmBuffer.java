package com.lanrobex.ooxml;

/** A property modifier buffer built by a style writer (a {@link ChunkData}). */
public class SprmBuffer extends ChunkData {
	public SprmBuffer(int capacity) {
		super(capacity);
	}
}
