/*
 * Category-axis chart element: its builder fills in the cross-between rule, the left and right
 * offsets and the number format, and the inherited layout computes the label anchor from whichever
 * offsets were set.
 */
package com.lanrobex.ooxml;

public final class CategoryAxisChart extends ChartElement {

	public static final class Builder extends ChartElement.ChartElementBuilder {

		public Builder(int subtype, int index, ChartAxis.AxisPosition builder) {
			super(subtype, index, builder);
		}

		/**
		 * The cast relies on element being the CategoryAxisChart made by createElement; each
		 * setter returns the builder for chaining.
		 */
		public final Builder setCrossBetween(AxisSpec<CrossBetween> crossBetween) {
			((CategoryAxisChart)element).crossBetween = crossBetween;
			return this;
		}

		public final Builder setLeftOffset(AxisSpacing leftOffset) {
			((CategoryAxisChart)element).leftOffset = leftOffset;
			return this;
		}

		public final Builder setRightOffset(AxisSpacing rightOffset) {
			((CategoryAxisChart)element).rightOffset = rightOffset;
			return this;
		}

		public final Builder setFormat(AxisFormat format) {
			((CategoryAxisChart)element).format = format;
			return this;
		}

		@Override
		protected final ChartElement createElement(int subtype, int index, ChartAxis.AxisPosition builder) {
			return new CategoryAxisChart(subtype, index, builder);
		}
	}

	public static enum CrossBetween {
		Between,
		MidpointOfCategory;
	}

	AxisSpec<CrossBetween> crossBetween;
	AxisSpacing leftOffset;
	AxisSpacing rightOffset;
	AxisFormat format;

	protected CategoryAxisChart(int subtype, int index, ChartAxis.AxisPosition builder) {
		super(subtype, index, builder);
	}

	@Override
	public final AxisConstants.Result calculateLabelAnchor(ChartData data) {
		// The layout call depends on which offsets are present. Left only passes leftOffset, right
		// only goes to calculateRight, both passes both, and neither uses the plain calculate. The
		// outer test guarantees at least one offset is set, so the final else cannot be reached.
		if ((leftOffset != null) || (rightOffset != null))
			if ((leftOffset != null) && (rightOffset == null))
				return layout.calculate(data, leftOffset.get());
			else if ((leftOffset == null) && (rightOffset != null))
				return layout.calculateRight(data, rightOffset.get());
			else if ((leftOffset != null) && (rightOffset != null))
				return layout.calculate(data, leftOffset.get(), rightOffset.get());
			else
				throw new IllegalStateException("Unreachable State");
		else
			return layout.calculate(data);
	}
}
