package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawingBlock {
	public EscherContainer container;
	public byte type;
	public DrawingBlock() {
		
	}
	public DrawingBlock(byte p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
