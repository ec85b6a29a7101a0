package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface BarLayout {
	int getCategoryCount();
	public default float getGapDepth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	float getGapRatio();
	public default float getGapWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	float getOverlapRatio();
	float getSceneDepth();
	int getSeriesCount();
	float getSlotWidth();
}
