package com.lanrobex.ooxml;

import com.lanrobex.office.powerpoint.view.PresentationView;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ViewChartContext implements ChartContext {
	public ViewChartContext(PresentationView p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
