/*
 * Wraps one chart series whose numeric values, categories and labels each come from a
 * ChartDataSource and are read on demand, then turned into plain arrays or extremes. An abstract
 * Builder holds the sources and layout and copies them into the instance its subclass creates. The
 * axis scaler reads getMax and getMin from each item. On failure, most readers print the stack
 * trace and return what they have, while getValueArray rethrows.
 */
package com.lanrobex.ooxml;

import java.io.Serializable;


public class DataSeries implements DataItem {

  public static abstract class Builder<T extends DataSeries> {

    private int index;

    private int count;

    public ChartDataSource<NumberData> values;

    public ChartDataSource<Serializable> categories;

    public ChartDataSource<Serializable> labels;

    public ShapeDefaults layout;

    public Fill3 format;

    public Builder(int index, int count) {
      this.index = index;
      this.count = count;
    }

    /**
     * create runs first, then all five fields are overwritten, so anything create set for them is
     * replaced, nulls included.
     */
    public T build() {
      T result = create(index, count);
      result.format = format;
      result.layout = layout;
      result.categories = categories;
      result.values = values;
      result.labels = labels;
      return result;
    }

    public abstract T create(int index, int count);
  }

  @Override
  public final double getMax() {
    // The seed is Double.MIN_VALUE, the smallest positive double; the first value replaces it, but
    // with no values or a null source that positive seed is what comes back.
    double result = Double.MIN_VALUE;
    if (values != null) {
      try {
        DataList<NumberData> array = values.get();
        for (int i = 0; i < array.size(); i++) {
          NumberData value = array.get(i);
          if (i == 0 || result < value.getValue())
            result = value.getValue();
        }
        return result;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  @Override
  public final double getMin() {
    // With no values or a null source this returns Double.MAX_VALUE.
    double result = Double.MAX_VALUE;
    if (values != null) {
      try {
        DataList<NumberData> array = values.get();
        for (int i = 0; i < array.size(); i++) {
          NumberData value = array.get(i);
          if (result > value.getValue())
            result = value.getValue();
        }
        return result;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  public final double[] getValueArray() {
    if (values != null) {
      try {
        int[] indices = values.get().getIndices();
        // The array length is the largest index plus one: indices 0, 2, 5 give 6 slots, and no
        // indices give 0. Slots where get returns null become NaN.
        int length = indices.length > 0 ? indices[0] : -1;
        for (int i = 0; i < indices.length; i++)
          if (length < indices[i])
            length =  indices[i];
        length++;
        double[] array = new double[length];
        for (int i = 0; i < array.length; i++)
          if (values.get().get(i) != null) array[i] = values.get().get(i).getValue();
          else array[i] = Double.NaN;
        return array;
      } catch (Exception e) {
        // Failures here are rethrown wrapped, unlike the other readers in this class.
        throw new RuntimeException(e);
      }
    } else {
      return null;
    }
  }

  public final String[] getLabels() {
    String[] labelStrings = null;
    if (labels != null) {
      try {
        // The array exists before the loop, so a non-StringData entry's ClassCastException is
        // caught and the array is returned with its remaining slots null.
        labelStrings = new String[labels.get().size()];
        for (int i = 0; i < labels.get().size(); i++)
          labelStrings[i] = ((StringData) labels.get().get(i)).getValue();
        return labelStrings;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return labelStrings;
  }

  public final String[] getCategories() {
    String[] labelStrings = null;
    if (categories != null) {
      try {
        labelStrings = new String[categories.get().size()];
        for (int i = 0; i < categories.get().size(); i++)
          labelStrings[i] = ((StringData) categories.get().get(i)).getValue();
        return labelStrings;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return labelStrings;
  }

  public final PropertyContext getLayout() {
    // An unset layout yields the shared DEFAULT_WRAPPER; a set one is wrapped in a new
    // PropertyContext on each call.
    return layout != null ? new PropertyContext(Checks.checkNotNull(layout)) : ShapeDefaults.DEFAULT_WRAPPER;
  }

  public Fill3 format;
  ShapeDefaults layout;
  ChartDataSource<Serializable> categories;
  ChartDataSource<NumberData> values;
  ChartDataSource<Serializable> labels;
  public int index;
  private int count;

  public DataSeries(int index, int nPoints) {
    this.index = index;
    this.count = nPoints;
  }

}
