package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Position2 extends Element2 {
	public String author;
	public String date;
	public String id;
	public RunProperties5 properties;
	public void addProperty(RunProperties5 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
