package com.lanrobex.ooxml;

/** The sizes of the bars and the plot of a 3D bar chart. */
public interface BarMetrics {
	/** Bars are as deep as they are wide. */
	public default int getBarDepth() {
		return Math.round(getBarWidth());
	}

	float getBarWidth();
	float getHeight();
	float getWidth();
}
