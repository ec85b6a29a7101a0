/*
 * Builds a rectangle whose top-left corner is rounded by an ArcTo of radius cutX and whose
 * top-right corner is cut straight by cutY. Both sizes come from clamped adjust values scaled by
 * the shorter side. updateGuides must run before getPaths or getTextRect, which read only its
 * results.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnipRoundRectPreset extends ShapeBase {

  // adj1: 0-50000
  //Default 16667
  private double adjust1 = 16667;
  // adj2: 0-50000
  //Default 16667
  private double adjust2 = 16667;

  private double cutX;
  private double rightX;
  private double textLeft;
  private double textTop;
  private double cutY;

  public SnipRoundRectPreset(double adjust1, double adjust2) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
  }

  public SnipRoundRectPreset() {
  }

  public SnipRoundRectPreset(Map<String, Double> avLst) {
    this();
    Double adj1 = avLst.get("adj1");
    if (adj1 != null) {
      this.adjust1 = adj1;
    }
    Double adj2 = avLst.get("adj2");
    if (adj2 != null) {
      this.adjust2 = adj2;
    }
  }

  @Override
  public final PresetShapeBounds getTextRect() {
    return new PresetShapeBounds((int) textLeft, (int) textLeft, (int) textTop, (int) height);
  }

  @Override
  public final List<GeomPath> getPaths() {
    List<GeomPath> ret = new ArrayList<>();
    GeomPath p;

    // Background
    p = new GeomPath();
    p.add(new MoveTo(cutX, 0));
    p.add(new LineTo(rightX, 0));
    p.add(new LineTo(width, cutY));
    p.add(new LineTo(width, height));
    p.add(new LineTo(0, height));
    // The left edge stops cutX below the top so that the following arc ends near (cutX, 0). With
    // adjust1 at 0, the arc has zero radius.
    p.add(new LineTo(0, cutX));
    p.add(new ArcTo(cutX, cutX, 10800000, 5400000));
    p.add(new ClosePath());
    ret.add(p);

    return ret;
  }

  @Override
  public final void updateGuides() {
    // minAdj(0), maxAdj(50000)
    double adj1 = adjust1;
    if (adj1 < 0) {
      adj1 = 0;
    } else if (adj1 > 50000) {
      adj1 = 50000;
    }

    // minAdj(0), maxAdj(50000)
    double adj2 = adjust2;
    if (adj2 < 0) {
      adj2 = 0;
    } else if (adj2 > 50000) {
      adj2 = 50000;
    }

    {
      // Example: width 200, height 100 and both defaults give cutX and cutY about 16.7, rightX
      // about 183.3, textLeft about 4.9 and textTop about 191.7.
      cutX = Math.min(width, height) * adj1 / 100000;
    }

    {
      cutY = Math.min(width, height) * adj2 / 100000;
    }

    {
      // rightX is derived from cutY rather than cutX, so the two top corners are sized
      // independently.
      rightX = width + 0 - cutY;
    }

    {
      textLeft = cutX * 29289 / 100000;
    }

    {
      textTop = (rightX + width) / 2;
    }
  }
}
