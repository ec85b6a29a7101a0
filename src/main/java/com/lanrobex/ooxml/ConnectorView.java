package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ConnectorView extends ShapeView<TablePropertiesContainer> {
	public ConnectorView(ChartContext p0, ChartModel p1, TablePropertiesContainer p2, ChartListener p3) {
		super(p0, p1, p2, p3);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
