package com.lanrobex.ooxml;

/** Builder base of the chart shapes: build2 makes the instance through create. */
public abstract class ChartBaseBuilder {
	private final SequenceValue id;
	private final String name;

	public ChartBaseBuilder(SequenceValue id, String name) {
		this.id = id;
		this.name = name;
	}

	protected abstract Shape create(PresentationContext context, SequenceValue id, String name);

	public ChartBase build2(PresentationContext context) {
		return (ChartBase) create(context, this.id, this.name);
	}
}
