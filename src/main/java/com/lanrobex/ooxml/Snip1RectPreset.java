/*
 * Builds a rectangle with its top-right corner cut off by a straight line. updateGuides clamps
 * adjust to 0..50000 and turns it into the cut size. getPaths and getTextRect read only the
 * resulting fields, so updateGuides must run first.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Snip1RectPreset extends ShapeBase {

  // adj: 0-50000
  //Default 16667
  private double adjust = 16667;

  private double topRightX;
  private double halfWidthX;
  private double halfHeightY;
  private double cornerOffset;

  public Snip1RectPreset(double adjust) {
    this();
    this.adjust = adjust;
  }

  public Snip1RectPreset() {
  }

  /**
   * Only the key adj is read; when it is absent, the default 16667 stays.
   */
  public Snip1RectPreset(Map<String, Double> avLst) {
    this();
    Double adj = avLst.get("adj");
    if (adj != null) {
      this.adjust = adj;
    }
  }

  @Override
  public final PresetShapeBounds getTextRect() {
    return new PresetShapeBounds(0, (int) halfWidthX, (int) halfHeightY, (int) height);
  }

  @Override
  public final List<GeomPath> getPaths() {
    List<GeomPath> ret = new ArrayList<>();
    GeomPath p;

    // Background
    p = new GeomPath();
    p.add(new MoveTo(0, 0));
    p.add(new LineTo(topRightX, 0));
    p.add(new LineTo(width, cornerOffset));
    p.add(new LineTo(width, height));
    p.add(new LineTo(0, height));
    p.add(new ClosePath());
    ret.add(p);

    return ret;
  }

  @Override
  public final void updateGuides() {
    // minAdj(0), maxAdj(50000)
    double adj = adjust;
    if (adj < 0) {
      adj = 0;
    } else if (adj > 50000) {
      adj = 50000;
    }

    {
      // The cut is a fraction of the shorter side, and adj 50000 gives half of it. For width 200,
      // height 100 and the default 16667, cornerOffset is about 16.7 and topRightX is about 183.3.
      cornerOffset = Math.min(width, height) * adj / 100000;
    }

    {
      topRightX = width + 0 - cornerOffset;
    }

    {
      halfWidthX = cornerOffset * 1 / 2;
    }

    {
      // This is the midpoint between where the cut starts and the right edge, about 191.7 in the
      // example above.
      halfHeightY = (topRightX + width) / 2;
    }
  }
}
