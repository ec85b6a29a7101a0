package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChunkOutputB {
	public Object charCode;
	public ChildSequence data;
	public Object dataFlag;
	public int flagB;
	public int flagC;
	public int flagD;
	public int flagH;
	public int flagI;
	public int flagJ;
	public Object hasChar;
	public Object picLocation;
	public DefaultStyle properties;
	public DefaultStyle props;
	public PropertySet result;
	public int shapeId;
	public Object toggle;
}
