package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ChartProperties {
	public static List defaults;
}
