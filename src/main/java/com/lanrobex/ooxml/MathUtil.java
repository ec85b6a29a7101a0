package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class MathUtil {
	public static long min(List<Long> p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
