package com.lanrobex.ooxml;

import com.lanrobex.ooxml.SequenceRegistry.SequenceId;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class IntegerValue extends Value<?> {
	public IntegerValue(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static SequenceId of(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
