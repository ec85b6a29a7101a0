package com.lanrobex.ooxml;

import com.lanrobex.ooxml.AxisScaler.ScaleResult;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Result extends ScaleResult {
	public PropertySet result;
}
