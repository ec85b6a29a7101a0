/*
 * Chart model carrying an optional style property whose value reads as 0 when absent. Its
 * builder's build goes through buildValueSeries. That method casts the object from the parent
 * build to ValueSeriesData, the type create makes, and then copies style onto it.
 */
package com.lanrobex.ooxml;

public class ValueSeriesData
  extends ChartModelBase {
  private IntProperty style;
  
  public int getStyleValue() {
    return this.style != null ? this.style.getValue() : 0;
  }
  
  public ValueSeriesData(PresentationContext ctx, SequenceValue parents, String tag) {
    super(ctx, parents, tag);
  }
  
  public static final class ValueSeriesDataBuilder
    extends ChartModelBase.ChartModelBuilder {
    public IntProperty style;
    
    @Override
    protected final Shape create(PresentationContext ctx, SequenceValue parents, String tag) {
      return new ValueSeriesData(ctx, parents, tag);
    }
    
    public ValueSeriesDataBuilder(SequenceValue self, String localName) {
      super(self, localName);
    }
    
    @Override
    public final ChartModelBase build(PresentationContext ctx) {
      return buildValueSeries(ctx);
    }
    
    public final ValueSeriesData buildValueSeries(PresentationContext ctx) {
      ValueSeriesData data = (ValueSeriesData) super.build(ctx);
      data.style = this.style;
      return data;
    }
  }
}
