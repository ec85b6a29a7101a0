package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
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
