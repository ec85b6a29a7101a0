package com.lanrobex.ooxml;

import java.util.ArrayList;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ColorListValue {
	public ColorListValue(ArrayList p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
