package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface BarMetrics {
	public default int getBarDepth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	float getBarWidth();
	float getHeight();
	float getWidth();
}
