package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class TableStyleList extends ElementHandler {
	public java.util.List<TableStyle> styles;
}
