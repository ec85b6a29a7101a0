package com.lanrobex.ooxml;

/** The locks of a graphic frame (a:graphicFrameLocks) as their attribute values: aspect ratio, grouping, position, resize, selection. */
public class LockFlags {
	public String aspectRatio;
	public String grouping;
	public String position;
	public String resize;
	public String selection;
}
