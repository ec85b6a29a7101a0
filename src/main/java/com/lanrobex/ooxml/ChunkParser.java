package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChunkParser {
	public ChunkParser(DocumentContext p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void parseStream(ByteArrayReader p0, Object p1, ChunkOutput p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
