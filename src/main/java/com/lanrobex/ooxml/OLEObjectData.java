package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class OLEObjectData extends Element2 {
	public Object drawAspect;
	public Object fieldCodes;
	public Object id;
	public Object linkType;
	public Object lockedField;
	public Object objectId;
	public Object progId;
	public Object shapeId;
	public Object updateMode;
}
