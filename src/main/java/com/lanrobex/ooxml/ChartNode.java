package com.lanrobex.ooxml;

import java.util.List;

/** Chart shape with a category and a value axis and a primary and secondary chart (c:lineChart); UNWRITTEN bodies are not written yet. */
public abstract class ChartNode extends ChartShape {
	public ChartNode(DocumentContext2 context, SequenceValue id, String name) {
		super(context, id, name);
	}
	public Axis getCategoryAxis() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List getCategoryAxisList() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChartData getData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChartSeries getPrimaryChart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChartSeries getSecondaryChart() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public IntProperty getStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ValueAxis getValueAxis() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public List getValueAxisList() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static abstract class NodeBuilder extends ChartShape.ChartShapeBuilder<ChartNode> {
		public NodeBuilder(SequenceValue id, String name) {
			super(id, name);
		}
	}
}
