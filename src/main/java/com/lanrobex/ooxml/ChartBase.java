package com.lanrobex.ooxml;

/** Base of the chart shapes (c:chartSpace and the chart types); built by a ChartBaseBuilder. */
public abstract class ChartBase extends Shape {
	protected ChartBase(PresentationContext context, SequenceValue id, String name) {
		super(context, id, name);
	}
}
