package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface RecordFactory {
	ElementBase2 createRecord(byte[] p0, int p1);
}
