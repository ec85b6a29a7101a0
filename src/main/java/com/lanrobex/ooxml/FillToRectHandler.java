package com.lanrobex.ooxml;

import com.lanrobex.ooxml.GradientFillHandler.GradientPathCallback;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class FillToRectHandler {
	public FillToRectHandler(int p0, String p1, GradientFillHandler.GradientPathCallback p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static interface FillRectCallback {
		void onRect(int p0, int p1, int p2, int p3);
	}
}
