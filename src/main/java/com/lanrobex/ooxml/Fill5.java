package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Fill5 extends Element2 {
	public String lockAdjustHandles;
	public String lockAspectRatio;
	public String lockCropping;
	public String lockGrouping;
	public String lockPosition;
	public String lockRotation;
	public String lockSelection;
	public String lockShapeType;
	public String lockText;
	public String lockUnGrouping;
	public String lockVerticies;
}
