package com.lanrobex.ooxml;

/** The o:lock of a VML shape, as LockElement reads it: each lock flag as written. */
public class VmlLock extends ModelElement {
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
