package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LinearGradient2 extends ElementHandler {
	public int angle;
	public boolean scaled;
}
