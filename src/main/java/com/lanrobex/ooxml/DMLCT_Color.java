package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DMLCT_Color {
	public float blue;
	public List<ElementHandler> children;
	public int green;
	public int red;
}
