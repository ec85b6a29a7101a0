/*
 * Computes axis scales, meaning bounds plus major and minor tick positions, from a chart's data
 * items and the axis settings held in properties. Each scale method first finds the overall data
 * maximum and minimum, then reads the entries under keys 3301, 3303 and 3304. A 3301 entry
 * switches to logarithmic ticks at powers of a base, while 3303 and 3304 fix the axis maximum and
 * minimum. Bounds that are not fixed are padded from the data and rounded to the major unit;
 * scale(data) picks that unit with niceStep, and the other overloads take it from the caller.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AxisScaler implements AxisConstants {
  /**
   * Every scale method and getValueOrder read from this object, so it must be non-null before any
   * of them runs.
   */
  private LayoutSettings properties;

  @Override
  public final ValueOrder getValueOrder() {
    // MinMax is the default when no entry is stored under 3302.
    AxisSpec<ValueOrder> valueOrder = (AxisSpec<ValueOrder>) properties.get(3302);
    return valueOrder != null ? valueOrder.getValue() : ValueOrder.MinMax;
  }

  /**
   * The bounds are fixed at construction, but the tick lists and logBase are public fields, and
   * the iterators walk whatever lists those fields hold at call time; logBase is null for linear
   * results.
   */
  public final static class ScaleResult implements Scale {
    private double min, max;
    public List<Double> majorTicks;
    public List<Double> minorTicks;
    public Double logBase;

    /**
     * The maximum comes before the minimum, and every call in this class passes the computed
     * maximum first, so swapping the arguments would invert the axis.
     */
    public ScaleResult(double max, double min, List<Double> majorTicks, List<Double> minorTicks, Double logBase) {
      super();
      this.min = min;
      this.max = max;
      this.majorTicks = majorTicks;
      this.minorTicks = minorTicks;
      this.logBase = logBase;
    }

    @Override
    public final double getMin() {
      return min;
    }

    @Override
    public final double getMax() {
      return max;
    }

    @Override
    public final Iterator<Double> majorTicks() {
      return majorTicks.iterator();
    }

    @Override
    public final Iterator<Double> minorTicks() {
      return minorTicks.iterator();
    }
  }

  public AxisScaler(LayoutSettings properties){
    this.properties = properties;
  }

  // Category axis: major ticks on the category boundaries, minor ticks in the middle of each category.
  public static Scale categoryScale(ChartData data) {
    List<Double> majors = new ArrayList<Double>();
    List<Double> minors = new ArrayList<Double>();
    // Example: three categories give majors 0, 1, 2, 3, minors 0.5, 1.5, 2.5 and bounds 0 to 3.
    double count = data.getCategories().length;
    for (double i = 0; i <= count; i += 1) {
      majors.add(i);
      // The last boundary gets no minor tick, so there is one minor tick per category and one more
      // major tick than categories.
      if (i != count)
        minors.add(0.5 + i);
    }
    return new ScaleResult(count, 0, majors, minors, null);
  }

  /**
   * This overload picks the major unit itself with niceStep and puts the minor ticks at a fifth of
   * it.
   */
  @Override
  public final Scale scale(ChartData data) {
    double dataMax = dataMax(data);
    double dataMin = dataMin(data);
    double major, minor;
    AxisSpacing logBase = (AxisSpacing) properties.get(3301);
    AxisSpacing majMax = (AxisSpacing) properties.get(3303);
    AxisSpacing minMax = (AxisSpacing) properties.get(3304);
    // Log mode: the upper bound is the 3303 value or the first power of the base, counting from
    // exponent 1, that is not below the data maximum; the lower bound is the 3304 value or base^0,
    // which is 1. Example with base 10 and data maximum 250: bound 1000, majors 1, 10, 100, 1000,
    // minors 1 to 9, 10 to 90 and 100 to 900.
    if (logBase != null) {
      double logBaseValue = logBase.getValue();
      if (majMax != null) major = majMax.getValue();
      else major = smallestPowerAtLeast(dataMax, logBaseValue);
      minor = minMax != null ? minMax.getValue() : Math.pow(logBaseValue, 0);
      List<Double> majors = powersUpTo(major, logBaseValue);
      List<Double> minors = multiplesBelow(major, logBaseValue);
      return new ScaleResult(major, minor, majors, minors, logBaseValue);
    } else {
      double majorUnit;
      // Example with data 3 to 47 and nothing fixed: niceStep gives 10; adjustMin pads 47 by 2.2
      // to 49.2 and rounds up to 50; adjustMax returns 0 because the range 44 exceeds a sixth of
      // 47. Ticks then run 0, 10, ..., 50, with minors every 2.
      if (majMax == null && minMax == null) {
        majorUnit = niceStep(dataMax, dataMin);
        major = adjustMin(dataMax, dataMin, majorUnit);
        minor = adjustMax(dataMax, dataMin, majorUnit);
      } else if (minMax != null && majMax != null) {
        minor = minMax.getValue();
        major = majMax.getValue();
        majorUnit = niceStep(major, minor);
      } else if (minMax == null && majMax != null) {
        major = majMax.getValue();
        majorUnit = niceStep(major, dataMin);
        minor = adjustMax(major, dataMin, majorUnit);
      } else {
        // Only the case with minMax set and majMax unset reaches here, so this check restates that
        // case and never throws after the branches above.
        if (minMax == null || majMax != null)
          throw new RuntimeException("Unreachable state");
        minor = minMax.getValue();
        majorUnit = niceStep(dataMax, minor);
        major = adjustMin(dataMax, minor, majorUnit);
      }
      List<Double> majors = majorTicks(major, minor, majorUnit);
      List<Double> minors = minorTicks(major, minor, majorUnit / 5);
      return new ScaleResult(major, minor, majors, minors, null);
    }
  }

  /**
   * Same case structure as scale(data), but the caller's unit replaces niceStep in every linear
   * case. In log mode the unit serves as the base, and the 3301 entry matters only by being
   * present.
   */
  @Override
  public final Scale scale(ChartData data, double majorUnitInit) {
    double dataMax = dataMax(data);
    double dataMin = dataMin(data);
    double major, minor;
    AxisSpacing logBase = (AxisSpacing) properties.get(3301);
    AxisSpacing majMax = (AxisSpacing) properties.get(3303);
    AxisSpacing minMax = (AxisSpacing) properties.get(3304);
    if (logBase != null) {
      if (majMax != null) major = majMax.getValue();
      else major = smallestPowerAtLeast(dataMax, majorUnitInit);
      minor = minMax != null ? minMax.getValue() : Math.pow(majorUnitInit, 0);
      List<Double> majors = powersUpTo(major, majorUnitInit);
      List<Double> minors = multiplesBelow(major, majorUnitInit);
      return new ScaleResult(major, minor, majors, minors, majorUnitInit);
    } else {
      if (majMax == null && minMax == null) {
        major = adjustMin(dataMax, dataMin, majorUnitInit);
        minor = adjustMax(dataMax, dataMin, majorUnitInit);
      } else if (minMax != null && majMax != null) {
        minor = minMax.getValue();
        major = majMax.getValue();
      } else if (minMax == null && majMax != null) {
        major = majMax.getValue();
        minor = adjustMax(major, dataMin, majorUnitInit);
      } else {
        if (minMax == null || majMax != null)
          throw new RuntimeException("Unreachable state");
        minor = minMax.getValue();
        major = adjustMin(dataMax, minor, majorUnitInit);
      }
      List<Double> majors = majorTicks(major, minor, majorUnitInit);
      List<Double> minors = minorTicks(major, minor, majorUnitInit / 5);
      return new ScaleResult(major, minor, majors, minors, null);
    }
  }

  /**
   * Linear results carry an empty minor list because minorTicks returns nothing for a zero unit.
   * Log mode reads its base from the 3301 entry and still lists minor multiples.
   */
  @Override
  public final Scale scaleNoMinor(ChartData data, double majorUnitInit) {
    double dataMax = dataMax(data);
    double dataMin = dataMin(data);
    double major, minor;
    AxisSpacing logBase = (AxisSpacing) properties.get(3301);
    AxisSpacing majMax = (AxisSpacing) properties.get(3303);
    AxisSpacing minMax = (AxisSpacing) properties.get(3304);
    if (logBase != null) {
      double logBaseValue = logBase.getValue();
      if (majMax != null) major = majMax.getValue();
      else major = smallestPowerAtLeast(dataMax, logBaseValue);
      minor = minMax != null ? minMax.getValue() : Math.pow(logBaseValue, 0);
      List<Double> majors = powersUpTo(major, logBaseValue);
      List<Double> minors = multiplesBelow(major, logBaseValue);
      return new ScaleResult(major, minor, majors, minors, logBaseValue);
    } else {
      if (majMax == null && minMax == null) {
        major = adjustMin(dataMax, dataMin, majorUnitInit);
        minor = adjustMax(dataMax, dataMin, majorUnitInit);
      } else if (minMax != null && majMax != null) {
        minor = minMax.getValue();
        major = majMax.getValue();
      } else if (minMax == null && majMax != null) {
        major = majMax.getValue();
        minor = adjustMax(major, dataMin, majorUnitInit);
      } else {
        if (minMax == null || majMax != null)
          throw new RuntimeException("Unreachable state");
        minor = minMax.getValue();
        major = adjustMin(dataMax, minor, majorUnitInit);
      }
      List<Double> majors = majorTicks(major, minor, majorUnitInit);
      List<Double> minors = minorTicks(major, minor, 0);
      return new ScaleResult(major, minor, majors, minors, null);
    }
  }

  /**
   * Like scale(data, majorUnitInit), including using that unit as the log base, but linear minor
   * ticks step by minorUnitInit, and a zero there gives none.
   */
  @Override
  public final Scale scaleWithSteps(ChartData data, double majorUnitInit, double minorUnitInit) {
    double dataMax = dataMax(data);
    double dataMin = dataMin(data);
    double major, minor;
    AxisSpacing logBase = (AxisSpacing) properties.get(3301);
    AxisSpacing majMax = (AxisSpacing) properties.get(3303);
    AxisSpacing minMax = (AxisSpacing) properties.get(3304);
    if (logBase != null) {
      if (majMax != null) major = majMax.getValue();
      else major = smallestPowerAtLeast(dataMax, majorUnitInit);
      minor = minMax != null ? minMax.getValue() : Math.pow(majorUnitInit, 0);
      List<Double> majors = powersUpTo(major, majorUnitInit);
      List<Double> minors = multiplesBelow(major, majorUnitInit);
      return new ScaleResult(major, minor, majors, minors, majorUnitInit);
    } else {
      if (majMax == null && minMax == null) {
        major = adjustMin(dataMax, dataMin, majorUnitInit);
        minor = adjustMax(dataMax, dataMin, majorUnitInit);
      } else if (minMax != null && majMax != null) {
        minor = minMax.getValue();
        major = majMax.getValue();
      } else if (minMax == null && majMax != null) {
        major = majMax.getValue();
        minor = adjustMax(major, dataMin, majorUnitInit);
      } else {
        if (minMax == null || majMax != null)
          throw new RuntimeException("Unreachable state");
        minor = minMax.getValue();
        major = adjustMin(dataMax, minor, majorUnitInit);
      }
      List<Double> majors = majorTicks(major, minor, majorUnitInit);
      List<Double> minors = minorTicks(major, minor, minorUnitInit);
      return new ScaleResult(major, minor, majors, minors, null);
    }
  }

  // Axis maximum: the data maximum padded by 5% of the range, rounded to the unit.
  private double adjustMin(double max, double min, double majorUnit) {
    // Example: max 100, min 90 and unit 1 give floorTo(100.5, 1) = 101.
    if (max >= 0 && min >= 0)
      return floorTo(max + (max - min) * 0.05, majorUnit);
    if (max <= 0 && min <= 0)
      if (max - min > 0 * Math.abs(min))
        return 0;
      else return floorTo(max - (min - max) * 0.05, majorUnit);

    if (max > 0 && min < 0)
      return floorTo(max + (max - min) * 0.05, majorUnit);

    // This return is reached only when max < 0 < min, as with an empty item list, whose seeds are
    // -Double.MAX_VALUE and Double.MAX_VALUE.
    return 0;
  }

  // Axis minimum: the data minimum padded by 5% of the range, rounded to the unit.
  private double adjustMax(double max, double min, double majorUnit) {
    // Non-negative data starts the axis at 0 unless the range is at most a sixth of the maximum.
    // Example: max 100, min 90 gives a range of 10, which is not above 16.7, so the result is
    // ceilTo(89.5, 1) = 89 and the axis runs from 89 to 101.
    if (max >= 0 && min >= 0)
      if (max - min > max * (1.0 / 6))
        return 0;
      else return ceilTo(min - (max - min) * 0.05, majorUnit);

    if (max <= 0 && min <= 0)
      return ceilTo(min + (min - max) * 0.05, majorUnit);

    if (max > 0 && min < 0)
      return ceilTo(min + (min - max) * 0.05, majorUnit);

    // This return is reached only when max < 0 < min.
    return 0;
  }

  private static List<Double> majorTicks(double max, double min, double majorUnit) {
    List<Double> list = new ArrayList<Double>();
    // The count truncates (max - min) / majorUnit + 1, so 0 to 50 by 10 gives 6 ticks, and 0 to 55
    // by 10 also gives 6, ending at 50.
    int ticks = (int) ((max - min)/majorUnit + 1);
    for (int i = 0; i < ticks; i++)
      list.add(i * majorUnit + min);
    return list;
  }

  private static List<Double> minorTicks(double max, double min, double minorUnit) {
    List<Double> list = new ArrayList<Double>();
    // A zero unit means no minor ticks.
    if (minorUnit == 0)
      return list;
    // Same count rule as majorTicks, applied with the minor unit.
    int ticks = (int) ((max - min)/minorUnit + 1);
    for (int i = 0; i < ticks; i++)
      list.add(i * minorUnit + min);
    return list;
  }

  /**
   * Starting at exponent 1 makes the result at least the base even when max is smaller; base 10
   * with max 5 gives 10.
   */
  private static double smallestPowerAtLeast(double max, double logBase) {
    for (int i = 1;; i++)
      if (!(Math.pow(logBase, i) < max))
        return Math.pow(logBase, i);
  }

  /**
   * Starting at exponent 0 puts 1 first whenever max is at least 1; base 2 with max 8 gives 1, 2,
   * 4, 8.
   */
  private static List<Double> powersUpTo(double max, double logBase) {
    List<Double> list = new ArrayList<Double>();
    for (int i = 0;; i++)
      if (Math.pow(logBase, i) <= max)
        list.add(Math.pow(logBase, i));
      else
        return list;
  }

  /**
   * For each power below max this adds the power times 1 up to base - 1; base 2 with max 8 gives
   * just 1, 2, 4.
   */
  private static List<Double> multiplesBelow(double max, double logBase) {
    List<Double> list = new ArrayList<Double>();
    for (int i = 0; ; i++) {
      if (!(Math.pow(logBase, i) < max))
        return list;
      for (int j = 1; j <= logBase - 1; j++)
        list.add(Math.pow(logBase, i) * j);
    }
  }

  /**
   * With no items the seeds come back unchanged: -Double.MAX_VALUE here, Double.MAX_VALUE in
   * dataMin.
   */
  private static double dataMax(ChartData data) {
    List<DataItem> items = data.items;
    double max = -Double.MAX_VALUE;
    for (int i = 0; i < items.size(); i++) {
      DataItem di = items.get(i);
      // Uses each item's own maximum, so the result is the largest across all items.
      if (max < di.getMax()) max = di.getMax();
    }
    return max;
  }

  private static double dataMin(ChartData data) {
    List<DataItem> items = data.items;
    double min = Double.MAX_VALUE;
    for (int i = 0; i < items.size(); i++) {
      DataItem di = items.get(i);
      if (min > di.getMin()) min = di.getMin();
    }
    return min;
  }

  // Picks a step of 1, 2 or 5 times a power of ten for the given range.
  private static double niceStep(double max, double min) {
    double range = max - min;
    double forStep = range;
    double majorTick = 1;
    // The two loops scale majorTick by tens until range / majorTick lies between 1 and 10. With a
    // zero range the first loop runs until majorTick underflows to zero; 0/0 then gives NaN, which
    // ends the loop.
    while (forStep < 1) {
      majorTick *= 0.1;
      forStep = range / majorTick;
    }
    while (forStep > 10) {
      majorTick *= 10;
      forStep = range / majorTick;
    }
    // A quotient of at most 3 divides the step by 5, and a quotient above 10 after that doubles
    // it. For example, range 2 gives 0.2, range 3 gives 0.2 and then 0.4, and range 44 gives 10.
    if (range / majorTick <= 3) majorTick /= 5;
    if (range / majorTick > 10) majorTick *= 2;
    // This catches the zero-range case above and returns 1.
    if (majorTick == 0) majorTick = 1;
    return majorTick;
  }

  // Rounds up to a multiple of the step (strictly above for non-negative values).
  private static double floorTo(double value, double majorTickStep) {
    int i = 0;
    if (value >= 0) {
      // Example: 49.2 with step 10 gives 50, and 50 gives 60.
      for (; (i) * majorTickStep <= value; i++);
    } else {
      // Negative values land on the smallest multiple not below them: -12 with step 5 gives -10,
      // and -10 stays -10. The step must be positive for either loop to end.
      for (; (i - 1) * majorTickStep >= value; i--);
    }
    return i * majorTickStep;
  }

  // Rounds down to a multiple of the step (strictly below for negative values).
  private static double ceilTo(double value, double majorTickStep) {
    int i = 0;
    if (value >= 0) {
      // Example: 89.5 with step 1 gives 89, and 90 stays 90.
      for (; (i + 1) * majorTickStep <= value; i++);
    } else {
      // Example: -12 with step 5 gives -15, and -10 also gives -15.
      for (; (i) * majorTickStep >= value; i--);
    }
    return i * majorTickStep;
  }

}
