package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LayoutSettings {
	public static List DEFAULTS;
	public Property get(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
