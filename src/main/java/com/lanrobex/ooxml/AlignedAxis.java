/*
 * Defines a chart axis element whose optional limits, step, alignment and two style flags are
 * filled in through a chained Builder after createElement makes the instance. Unset fields stay
 * null, and readers supply defaults: getStep falls back to 1. Label anchoring does not use these
 * settings; it delegates to the category scale in AxisScaler.
 */
package com.lanrobex.ooxml;

public final class AlignedAxis extends ChartElement {

  IntProperty maxValue, minValue, step;
  AxisSpec<Alignment> alignment2;

  BooleanFlag labelStyle, titleStyle;

  public static enum Alignment {
    Center, Left, Right
  }

  public static final class Builder extends ChartElement.ChartElementBuilder {

    @Override
    protected final ChartElement createElement(int name, int compositeId, ChartAxis.AxisPosition parent) {
      return new AlignedAxis(name, compositeId, parent);
    }

    public Builder(int name, int compositeId, ChartAxis.AxisPosition parent) {
      super(name, compositeId, parent);
    }

    /**
     * Each setter casts element to AlignedAxis, which relies on element being the instance
     * createElement made, and returns the builder so calls can be chained.
     */
    public final Builder setLabelStyle(BooleanFlag labelStyle) {
      ((AlignedAxis) element).labelStyle = labelStyle;
      return this;
    }

    public final Builder setAlignment(AxisSpec<Alignment> alignment2) {
      ((AlignedAxis) element).alignment2 = alignment2;
      return this;
    }

    public final Builder setMinValue(IntProperty minValue) {
      ((AlignedAxis) element).minValue = minValue;
      return this;
    }

    public final Builder setMaxValue(IntProperty maxValue) {
      ((AlignedAxis) element).maxValue = maxValue;
      return this;
    }

    public final Builder setStep(IntProperty step) {
      ((AlignedAxis) element).step = step;
      return this;
    }

    public final Builder setTitleStyle(BooleanFlag titleStyle) {
      ((AlignedAxis) element).titleStyle = titleStyle;
      return this;
    }

  }

  protected AlignedAxis(int name, int compositeId, ChartAxis.AxisPosition parent) {
    super(name, compositeId, parent);
  }

  public final int getStep() {
    // An unset step reads as 1.
    return step != null ? step.getValue() : 1;
  }

  @Override
  public final AxisConstants.Scale calculateLabelAnchor(ChartData data) {
    // The result runs from 0 to the data's category count, whatever minValue, maxValue or step
    // hold.
    return AxisScaler.categoryScale(data);
  }
}
