package com.lanrobex.ooxml;

/** What a run's property modifiers (CHPX) are read into: the character properties, picture and symbol data and the raw bytes. */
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
	public PropertyList props;
	public PropertySet result;
	public int shapeId;
	public Object toggle;
}
