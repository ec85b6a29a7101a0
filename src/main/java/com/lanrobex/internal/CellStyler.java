package com.lanrobex.internal;

import android.graphics.Paint;
import com.lanrobex.ooxml.CellContext;
import com.lanrobex.ooxml.CellStyle;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CellStyler extends CellStyle {
	public CellStyler(CellContext p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void applyDefaultPaint(Paint p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
