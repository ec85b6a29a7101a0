package com.lanrobex.ooxml;

import java.io.Serializable;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ObjectInsert extends Operation {
	public Serializable object;
	public Object owner;
}
