/*
 * Model for an of-pie chart, filled in through the nested Builder. A caller sets the builder's
 * public fields and calls build or buildChart. The base build calls create to make an OfPieChart,
 * and buildChart then copies the six property references onto it. Each getter unwraps its
 * property, or returns a fixed default when the property was never set: Pie, 150, Auto, 0.0, an
 * empty list and 75.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

public class OfPieChart extends ChartModelBase {
	
    public static final class Builder extends ChartModelBase.ChartModelBuilder {

		public Builder(SequenceValue elementKey, String id) {
			super(elementKey, id);
		}

        /**
         * Each of these builder fields may stay null; null leaves the matching getter on its
         * default.
         */
        public AxisSpec<ChartType> typeValue;

        public IntProperty sizeValue;

        public AxisSpec<OfPieSplitType> labelMode;

        public AxisSpacing startAngle;

        public List<IntProperty> explodedIndexes;

        public IntProperty holeRatio;

		@Override
		protected final Shape create(final PresentationContext documentContext, final SequenceValue elementKey, final String id) {
			return new OfPieChart(documentContext, elementKey, id);
		}

		public final OfPieChart buildChart(
				PresentationContext documentContext) {
			// The cast relies on create returning a OfPieChart.
			final OfPieChart model = (OfPieChart) super.build(documentContext);
			// These are copied only after the base build has run, so the base build never sees
			// them. The explodedIndexes list is assigned by reference, so the builder and the
			// model hold the same list object.
			model.typeValue = this.typeValue;
			model.sizeValue = this.sizeValue;
			model.labelMode = this.labelMode;
			model.startAngle = this.startAngle;
			model.explodedIndexes = this.explodedIndexes;
			model.holeRatio = this.holeRatio;
			return model;
		}

		@Override
		public final ChartModelBase build(PresentationContext documentContext) {
			// Routing the base-typed build through buildChart means callers that only know
			// ChartModelBase still get a model with the of-pie fields copied.
			return this.buildChart(documentContext);
		}

    }

    private AxisSpec<ChartType> typeValue;

    private IntProperty sizeValue;

    private AxisSpec<OfPieSplitType> labelMode;

    private AxisSpacing startAngle;

    private List<IntProperty> explodedIndexes;

    private IntProperty holeRatio;

    public OfPieChart(
                    final PresentationContext documentContext, final SequenceValue elementKey,
                    final String id) {

        super(documentContext, elementKey, id);
    }

    public final ChartType getTypeValue() {
        if (this.typeValue != null) {
            return this.typeValue.getValue();
        } else {
            return ChartType.Pie;
        }
    }

    /**
     * 150 is returned when no size property was set.
     */
    public final int getSizeValue() {
        if (this.sizeValue != null) {
            return this.sizeValue.getValue();
        } else {
            return 150;
        }
    }

    public final OfPieSplitType getLabelMode() {
        if (this.labelMode != null) {
            return this.labelMode.getValue();
        } else {
            return OfPieSplitType.Auto;
        }
    }

    public final double getStartAngle() {
        if (this.startAngle != null) {
            return this.startAngle.getValue();
        } else {
            return 0.0;
        }
    }

    /**
     * A new list is built on every call, so callers may modify it freely. Indexes keep their
     * stored order and duplicates are kept. With no property set, the result is empty rather than
     * null.
     */
    public final List<Integer> getExplodedIndexes() {
        final List<Integer> result = new ArrayList<Integer>();
        if (this.explodedIndexes != null) {
            for (final IntProperty p : this.explodedIndexes) {
                result.add(p.getValue());
            }
            return result;
        } else {
            return result;
        }
    }

    public final int getHoleRatio() {
        if (this.holeRatio != null) {
            return this.holeRatio.getValue();
        } else {
            // 75 is returned when no hole ratio was set.
            return 75;
        }
    }

}
