package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class PathGradient extends ElementHandler {
	public FillRect fillToRect;
	public String type;
}
