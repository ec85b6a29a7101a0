package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Triple extends TripleEntry {
	public FieldBlock fieldBlock;
	public OptionsRecord options;
	public SingleFieldRecord singleField;
	public Triple(FieldBlock p0, SingleFieldRecord p1, OptionsRecord p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static boolean code() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public NumberingInfo getNumbering() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int getValue() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
