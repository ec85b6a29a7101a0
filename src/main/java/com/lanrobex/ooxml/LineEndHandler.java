package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LineEndHandler extends ElementHandler {
	public String type;
	public String width;
	public LineEndHandler() {
		
	}
}
