package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LockFlags {
	public String aspectRatio;
	public String grouping;
	public String position;
	public String resize;
	public String selection;
}
