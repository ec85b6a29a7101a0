/*
 * Builds a rectangle with cut corners from two adjust values, each clamped to 0..50000 and scaled
 * by the shorter side: cornerSize comes from adjust1 and bottomCutX from adjust2. getPaths traces
 * eight outline points from these. getTextRect uses a horizontal inset of half the larger cut, a
 * top inset of half cornerSize and a bottom edge at the middle of the lower cut. updateGuides sets
 * every field the getters read, so it must run after any change to the size or the adjust values.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Snip2SameRectPreset extends ShapeBase {

  // adj1: 0-50000
  //Default 16667
  private double adjust1 = 16667;
  // adj2: 0-50000
  //Default 0
  private double adjust2 = 0;

  private double topLeftX;
  private double bottomCutX;
  private double textLeft;
  private double textTop;
  private double textRight;
  private double textBottom;
  private double cornerSize;
  private double rightCutY;
  private double rightTopX;

  public Snip2SameRectPreset(double adjust1, double adjust2) {
    this();
    this.adjust1 = adjust1;
    this.adjust2 = adjust2;
  }

  public Snip2SameRectPreset() {
  }

  public Snip2SameRectPreset(Map<String, Double> avLst) {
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
    return new PresetShapeBounds((int) textLeft, (int) textTop, (int) textRight, (int) textBottom);
  }

  @Override
  public final List<GeomPath> getPaths() {
    List<GeomPath> ret = new ArrayList<>();
    GeomPath p;

    // Background
    p = new GeomPath();
    // With the default adjust2 of 0, bottomCutX is 0, so the lower points fall on the bottom
    // corners and only the top corners are cut.
    p.add(new MoveTo(cornerSize, 0));
    p.add(new LineTo(topLeftX, 0));
    p.add(new LineTo(width, cornerSize));
    p.add(new LineTo(width, rightCutY));
    p.add(new LineTo(rightTopX, height));
    p.add(new LineTo(bottomCutX, height));
    p.add(new LineTo(0, rightCutY));
    p.add(new LineTo(0, cornerSize));
    p.add(new ClosePath());
    ret.add(p);

    return ret;
  }

  @Override
  public final void updateGuides() {
    // minAdj(0), maxAdj(50000)
    double adj1;
    {
      // Clamping works on local copies; adjust1 and adjust2 keep whatever the caller passed.
      adj1 = adjust1;
      if (adj1 < 0) {
        adj1 = 0;
      } else if (adj1 > 50000) {
        adj1 = 50000;
      }
    }

    // minAdj(0), maxAdj(50000)
    double adj2;
    {
      adj2 = adjust2;
      if (adj2 < 0) {
        adj2 = 0;
      } else if (adj2 > 50000) {
        adj2 = 50000;
      }
    }

    {
      cornerSize = Math.min(width, height) * adj1 / 100000;
    }

    {
      topLeftX = width + 0 - cornerSize;
    }

    {
      bottomCutX = Math.min(width, height) * adj2 / 100000;
    }

    {
      rightTopX = width + 0 - bottomCutX;
    }

    {
      rightCutY = height + 0 - bottomCutX;
    }

    // the larger of the two cuts
    {
      {
        textLeft = bottomCutX;
      }

      {
        // The test keeps whichever cut is larger; on a tie bottomCutX stays, which is the same
        // value.
        double d = cornerSize + 0 - bottomCutX;
        if (d > 0) {
          textLeft = cornerSize;
        }
      }
    }

    {
      // Example: width 200, height 100, adj1 16667 and adj2 0 give cornerSize about 16.7 and
      // bottomCutX 0. So textLeft is about 8.3, textRight about 191.7, textTop about 8.3 and
      // textBottom 100.
      textLeft = textLeft * 1 / 2;
    }

    {
      textRight = width + 0 - textLeft;
    }

    {
      textTop = cornerSize * 1 / 2;
    }

    {
      // This equals height whenever adjust2 is 0, because rightCutY is then height.
      textBottom = (rightCutY + height) / 2;
    }
  }
}
