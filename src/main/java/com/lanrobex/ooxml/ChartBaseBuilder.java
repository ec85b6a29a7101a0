package com.lanrobex.ooxml;

/** Builder base of the chart shapes: build2 makes the instance through create. */
public abstract class ChartBaseBuilder {
	private final SequenceValue id;
	private final String name;

	public ChartBaseBuilder(SequenceValue id, String name) {
		this.id = id;
		this.name = name;
	}

	protected abstract Shape create(DocumentContext2 context, SequenceValue id, String name);

	public ChartBase build2(DocumentContext2 context) {
		return (ChartBase) create(context, this.id, this.name);
	}
}
