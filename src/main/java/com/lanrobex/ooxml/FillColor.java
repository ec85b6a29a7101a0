package com.lanrobex.ooxml;

import org.apache.poi.hssf.util.HSSFColor;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FillColor extends HSSFColor {
	public boolean getAlpha() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
