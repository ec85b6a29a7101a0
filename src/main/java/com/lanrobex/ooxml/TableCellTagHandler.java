package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. The w:tc handler of TableRowHandler (TableCellHandler is the view's touch handler). */
public class TableCellTagHandler extends ElementHandler2 {
	public TableCellTagHandler(ConversionContext p0) {
		super((String) null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
