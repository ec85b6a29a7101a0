/*
 * Models a chart axis whose settings are filled in through a generic builder and then read by
 * chart code through the ChartAxis methods. A concrete builder subclass creates the element in
 * createElement, each setter writes straight into that element and returns the builder for
 * chaining, and build hands the element over. The crossing value comes from an optional
 * CrossesCalculator. The minimum and maximum styles come from the data and high formulas when set,
 * and otherwise from a ColorProvider.
 */
package com.lanrobex.ooxml;

import com.lanrobex.ooxml.ChartAxis.AxisPosition;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class ChartElement implements ChartAxis {

	/**
	 * A builder is single-use: it owns one element from its constructor until build, and all
	 * setters mutate that same instance.
	 */
	public static abstract class ChartElementBuilder<T extends ChartElement> {

		/**
		 * Called from the builder constructor, before a subclass builder's own field initializers
		 * have run, so an implementation should depend only on its arguments.
		 */
		protected abstract T createElement(int minimumOffset, int maximumOffset,
				AxisPosition alignment);

		public ChartElementBuilder(int minimumOffset, int maximumOffset,
				AxisPosition alignment) {
			element = createElement(minimumOffset, maximumOffset, alignment);
		}

		public final ChartElementBuilder<T> setAutoScale(boolean autoScale) {
			this.element.autoScale.set(autoScale);
			return this;
		}

		public final ChartElementBuilder<T> setCrossesCalculator(
				CrossesCalculator crossesCalculator) {
			this.element.crossesCalculator = crossesCalculator;
			return this;
		}

		public final ChartElementBuilder<T> setLayout(
				AxisConstants    layout) {
			element.layout = layout;
			return this;
		}

		public final ChartElementBuilder<T> addCrossingOption(
				AxisConstants.LabelPosition tickLabelPosition) {
			element.crossingOption.set(tickLabelPosition);
			return this;
		}

		public final ChartElementBuilder<T> setFillFormat(Fill3 value) {
			element.fillFormat = value;
			return this;
		}

		public final ChartElementBuilder<T> setDataFormula(
				ShapeDefaults value) {
			element.dataFormula = value;
			return this;
		}

		public final ChartElementBuilder<T> addCrossMode(
				AxisConstants.TickStyle crossMode) {
			element.crossMode.set(crossMode);
			return this;
		}

		public final ChartElementBuilder<T> setLineFormat(Fill3 value) {
			element.lineFormat = value;
			return this;
		}

		public final ChartElementBuilder<T> setHighFormula(
				ShapeDefaults value) {
			element.highFormula = value;
			return this;
		}

		public final ChartElementBuilder<T> setLowFormula(
				ShapeDefaults value) {
			element.lowFormula = value;
			return this;
		}

		public final ChartElementBuilder<T> addTickLabelMode(
				AxisConstants.TickStyle tickLabelMode) {
			element.tickLabelMode.set(tickLabelMode);
			return this;
		}

		/**
		 * The string is wrapped by FormatCode.of at once, so the element never holds the raw
		 * string.
		 */
		public final ChartElementBuilder<T> setNumberFormat(
				@Nonnull String numberFormat) {
			element.numberFormat = FormatCode.of(numberFormat);
			return this;
		}

		public final ChartElementBuilder<T> setTextProperties(
				CharProps textProperties) {
			element.textProperties = textProperties;
			return this;
		}

		/**
		 * Clearing the field hands ownership to the caller. After this, setters would dereference
		 * null, and a second build passes null to Checks.checkNotNull.
		 */
		public final T build() {
			T theElement = Checks.checkNotNull(this.element);
			this.element = null;
			return theElement;
		}

		protected T element;

	}

	protected ChartElement(int minimumOffset, int maximumOffset,
			AxisPosition alignment) {
		this(minimumOffset, maximumOffset, alignment, false);
	}

	/**
	 * Sets the starting state: autoscale off and the "General" number format. The three enum
	 * properties start with a null value plus an enum argument, and getCrossMode and
	 * getTickLabelMode read them back.
	 */
	private ChartElement(int minimumOffset, int maximumOffset,
			AxisPosition alignment, boolean log) {
		this.minimumOffset = IntProperty.of(minimumOffset);
		this.maximumOffset = IntProperty.of(maximumOffset);
		this.alignment = ObjectProperty.of(alignment, AxisPosition.Left);
		autoScale = BooleanProperty.of(false);
		crossingOption = ObjectProperty.of(null, AxisConstants.LabelPosition.NextTo);
		crossMode = ObjectProperty.of(null, AxisConstants.TickStyle.Cross);
		tickLabelMode = ObjectProperty.of(null, AxisConstants.TickStyle.Cross);
		numberFormat = FormatCode.of("General");
	}

	/**
	 * The id is whatever was passed as minimumOffset when the element was created.
	 */
	public final int getAxisId() {
		return minimumOffset.get();
	}

	private IntProperty minimumOffset;
	private IntProperty maximumOffset;
	private ObjectProperty<AxisPosition> alignment;
	BooleanProperty autoScale;
	public AxisConstants    layout;
	ObjectProperty<AxisConstants.LabelPosition> crossingOption;
	ObjectProperty<AxisConstants.TickStyle> crossMode;
	CrossesCalculator crossesCalculator;
	public ShapeDefaults dataFormula;
	Fill3 fillFormat;
	ShapeDefaults lowFormula;
	Fill3 lineFormat;
	ObjectProperty<AxisConstants.TickStyle> tickLabelMode;
	FormatCode numberFormat;
	public ShapeDefaults highFormula;
	public CharProps textProperties;

	@Override
	public final double calculateValue(ChartData chartData) {
		if (crossesCalculator == null) {
			return 0;
		} else {
			return crossesCalculator.calculateValue(chartData);
		}
	}

	@Override
	public AxisConstants.LabelAnchor calculateLabelAnchor(ChartData chartData) {
		return null;
	}

	/**
	 * Each call wraps the formula in a fresh PropertyContext, and returns null when no data
	 * formula was set.
	 */
	public final PropertyContext getDataFormula() {
		if (dataFormula != null) {
			return new PropertyContext(dataFormula);
		} else {
			return null;
		}
	}

	@Override
	public final boolean hasDataFormula() {
		if (dataFormula != null) {
			return !((Fill3) dataFormula.getProperty(1804) instanceof Fill3.NoFill);
		} else {
			return false;
		}
	}

	@Override
	public final boolean hasHighFormula() {
		if (highFormula != null) {
			return !((Fill3) highFormula.getProperty(1804) instanceof Fill3.NoFill);
		} else {
			return false;
		}
	}

	final public PropertyContext getHighFormula() {
		if (highFormula != null) {
			return new PropertyContext(highFormula);
		} else {
			return null;
		}
	}

	final public PropertyContext getLowFormula() {
		if (lowFormula != null) {
			return new PropertyContext(lowFormula);
		} else {
			return null;
		}
	}


	@Override
	@Nullable
	public final ThemeStyleReference resolveMinimum(
			@Nullable ColorProvider colorProvider) {
		ShapeDefaults minFormula = ((dataFormula != null) && (!dataFormula
				.equals(ValueParsers.defaultProps))) ? dataFormula : null;
		if (minFormula == null) {
			if (colorProvider != null) {
				return colorProvider.getMinimum();
			} else {
				return null;
			}
		} else {
			return ThemeStyleReference.of(minFormula);
		}
	}

	@Override
	@Nullable
	public final ThemeStyleReference resolveMaximum(
			@Nullable ColorProvider colorProvider) {
		ShapeDefaults maxFormula = ((highFormula != null) && (!highFormula
				.equals(ValueParsers.defaultProps))) ? highFormula : null;
		if (maxFormula == null) {
			if (colorProvider != null) {
				return colorProvider.getMaximum();
			} else {
				return null;
			}
		} else {
			return ThemeStyleReference.of(maxFormula);
		}
	}

	public final AxisConstants.TickStyle getCrossMode() {
		return this.crossMode.get();
	}

	public final AxisConstants.TickStyle getTickLabelMode() {
		return this.tickLabelMode.get();
	}

}
