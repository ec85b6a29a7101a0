/*
 * Builds a rectangle with cut corners driven by two adjust values. Each is clamped to 0..50000 and
 * scaled against the shorter side: cornerSize comes from adjust1 and bottomCutX from adjust2.
 * getPaths walks eight outline points built from both, and the text rectangle is inset on every
 * side by half the larger cut. updateGuides must run before the getters, because they only read
 * the fields it sets.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Snip2DiagRectPreset extends ShapeBase {

  // adj1: 0-50000
  //Default 0
  private double adjust1 = 0;
  // adj2: 0-50000
  //Default 16667
  private double adjust2 = 16667;

  private double cornerSize;
  private double topRightX;
  private double innerOffset;
  private double textRight;
  private double textBottom;
  private double bottomCutX;
  private double rightCutY;
  private double bottomLeftX;
  private double leftCutY;

  public Snip2DiagRectPreset(double adjust1, double adjust2) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
  }

  public Snip2DiagRectPreset() {
  }

  /**
   * Reads the keys adj1 and adj2 independently; either one may be missing and keep its default.
   */
  public Snip2DiagRectPreset(Map<String, Double> avLst) {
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
    return new PresetShapeBounds((int) innerOffset, (int) innerOffset, (int) textRight, (int) textBottom);
  }

  @Override
  public final List<GeomPath> getPaths() {
    List<GeomPath> ret = new ArrayList<>();
    GeomPath p;

    // Background
    p = new GeomPath();
    // With the default adjust1 of 0, cornerSize is 0, so the first and last points collapse onto
    // (0, 0) and two points sit on (width, height). Only the adjust2 cuts then remain visible.
    p.add(new MoveTo(cornerSize, 0));
    p.add(new LineTo(topRightX, 0));
    p.add(new LineTo(width, bottomCutX));
    p.add(new LineTo(width, rightCutY));
    p.add(new LineTo(bottomLeftX, height));
    p.add(new LineTo(bottomCutX, height));
    p.add(new LineTo(0, leftCutY));
    p.add(new LineTo(0, cornerSize));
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
      // Both cuts are capped at half the shorter side, so two cuts along one edge can meet but
      // never pass each other.
      cornerSize = Math.min(width, height) * adj1 / 100000;
    }

    {
      bottomLeftX = width + 0 - cornerSize;
    }

    {
      rightCutY = height + 0 - cornerSize;
    }

    {
      bottomCutX = Math.min(width, height) * adj2 / 100000;
    }

    {
      topRightX = width + 0 - bottomCutX;
    }

    {
      leftCutY = height + 0 - bottomCutX;
    }

    // half of the larger cut
    {
      {
        innerOffset = bottomCutX;
      }

      {
        // d is positive only when cornerSize exceeds bottomCutX, so innerOffset ends up holding
        // the larger cut. Equal cuts keep bottomCutX, which is the same value.
        double d = cornerSize + 0 - bottomCutX;

        if (d > 0) {
          innerOffset = cornerSize;
        }
      }

      {
        double p = innerOffset;
        // Example: width 200, height 100, adj1 10000 and adj2 20000 give cornerSize 10 and
        // bottomCutX 20. innerOffset is then 10, so the text box spans 10..190 across and 10..90
        // down.
        innerOffset = p * 1 / 2;
      }
    }

    {
      textRight = width + 0 - innerOffset;
    }

    {
      textBottom = height + 0 - innerOffset;
    }
  }
}
