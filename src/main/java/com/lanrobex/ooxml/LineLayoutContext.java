/*
 * Holds the state that DocumentLayout.layoutLines refills for each paragraph, with numbering kept
 * between paragraphs so list counters can continue. Spacing copies six values from the paragraph
 * properties when it is created.
 */
package com.lanrobex.ooxml;

final class LineLayoutContext {
	LayoutContext styles;
	SpanPropertiesGetter runProps;
	ParagraphPropertiesGetter paragraphProps;
	public boolean firstLine;
	int width;
	ListItemCounters numbering = null;
	ChartContext metrics;
	TextSource source;

	public LineLayoutContext(ChartContext metrics) {
		this.metrics = metrics;
	}

	static final class Spacing {
		int before;
		int after;
		int left;
		int right;
		int firstIndent;
		int hanging;

		public Spacing(ParagraphPropertiesGetter props) {
			before = props.getBeforeSpacing();
			after = props.getBeforeSpacingType();
			left = props.getAfterSpacing();
			right = props.getAfterSpacingType();
			firstIndent = props.getLineSpacing();
			hanging = props.getLineSpacingType();
		}

		// Type 3 converts the value directly; otherwise the value is a fraction of the advance in 1/100000 units.
		static float computeSpacing(float advance, int type, int value, ChartContext metrics) {
			// Example: an advance of 20 with value 150000 gives 20 * 1.5 = 30.
			return type == 3 ? metrics.scaleToPixels(value) : advance
					* (value / (float) 100000);
		}
	}
}
