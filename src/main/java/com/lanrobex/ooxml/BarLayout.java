package com.lanrobex.ooxml;

/** How the bars of a 3D bar chart share the plot: counts, gaps as ratios of a bar's size, depth. */
public interface BarLayout {
	int getCategoryCount();

	/** The gap between rows of bars in depth, as a ratio of the bar depth (c:gapDepth). */
	public default float getGapDepth() {
		return getOverlapRatio();
	}

	float getGapRatio();

	/** The gap between groups of bars, as a ratio of the bar width (c:gapWidth). */
	public default float getGapWidth() {
		return getGapRatio();
	}

	float getOverlapRatio();
	float getSceneDepth();
	int getSeriesCount();
	float getSlotWidth();
}
