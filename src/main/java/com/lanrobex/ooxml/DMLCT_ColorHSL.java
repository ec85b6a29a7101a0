package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DMLCT_ColorHSL {
	public List<ElementHandler> children;
	public int hue;
	public int luminance;
	public int saturation;
}
