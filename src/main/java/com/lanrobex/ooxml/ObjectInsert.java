package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ObjectInsert extends Operation {
	public SerialArrayList<T> object;
	public Object owner;
}
