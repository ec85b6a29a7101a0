package com.lanrobex.ooxml;

/** The locks of a shape of a DrawingML extension (its lock attributes, as their values). */
public class ExtLockFlags {
	public String adjustHandles;
	public String arrowHeads;
	public String aspectRatio;
	public String cropping;
	public String grouping;
	public String position;
	public String resize;
	public String rotation;
	public String selection;
	public String shapeType;
	public String verticies;
}
