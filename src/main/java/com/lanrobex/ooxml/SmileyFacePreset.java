/*
 * Builds a face shape from four paths: a filled ellipse, two small elliptical arcs, a stroked
 * quadratic curve and a second copy of the outer ellipse. All of them are sized from the inherited
 * width and height and one adjust value. updateGuides clamps adjust and fills every guide field,
 * and getPaths and getTextRect only read those fields, so it must run after any size or adjust
 * change. The outer ellipse appears twice with different flags: path 0 is unstroked, while path 3
 * keeps stroking and uses ShadeMode.None.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmileyFacePreset extends ShapeBase {

  // adj: -4653 to 4653
  //Default 4653
  private double adjust = 4653;

  private double offsetD;
  private double textLeft;
  private double textTop;
  private double textBottom;
  private double textRight;
  private double arcStartX;
  private double arcStartY;
  private double arcRadiusX;
  private double arcRadiusY;
  private double arcEndX;
  private double markerX;
  private double markerY;
  private double markerEdgeX;
  private double markerEdgeY;

  public SmileyFacePreset(double adjust) {
    this();
    this.adjust = adjust;
  }

  public SmileyFacePreset() {
  }

  /**
   * Only the key adj is read. A missing key keeps the default, other keys are ignored, and a null
   * map throws NullPointerException.
   */
  public SmileyFacePreset(Map<String, Double> avLst) {
    this();
    Double adj = avLst.get("adj");
    if (adj != null) {
      this.adjust = adj;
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

    // Path 0: ellipse
    p = new GeomPath();
    p.stroked = false;
    p.extrusionOk = false;
    p.add(new MoveTo(0, height / 2));
    p.add(new ArcTo(width / 2, height / 2, 10800000, 21600000));
    p.add(new ClosePath());
    ret.add(p);

    // Path 1: arcs
    p = new GeomPath();
    p.stroked = false;
    p.mode = GeomPath.ShadeMode.DarkenLess;
    p.add(new MoveTo(arcStartX, arcStartY));
    p.add(new ArcTo(arcRadiusX, arcRadiusY, 10800000, 21600000));
    // The second arc starts on the same row as the first and uses the same radii, so the two arcs
    // differ only in x.
    p.add(new MoveTo(arcEndX, arcStartY));
    p.add(new ArcTo(arcRadiusX, arcRadiusY, 10800000, 21600000));
    ret.add(p);

    // Path 2: curve (the smile, stroked)
    p = new GeomPath();
    p.extrusionOk = false;
    p.mode = GeomPath.ShadeMode.None;
    p.add(new MoveTo(markerX, markerY));
    p.add(new QuadTo(width / 2, markerEdgeX, markerEdgeY, markerY));
    ret.add(p);

    // Path 3: ellipse
    p = new GeomPath();
    p.mode = GeomPath.ShadeMode.None;
    p.add(new MoveTo(0, height / 2));
    p.add(new ArcTo(width / 2, height / 2, 10800000, 21600000));
    p.add(new ClosePath());
    ret.add(p);

    return ret;
  }

  @Override
  public final void updateGuides() {
    double adj = adjust;
    if (adj < -4653) {
      adj = -4653;
    } else if (adj > 4653) {
      adj = 4653;
    }

    {
      markerX = width * 4969 / 21699;
    }

    {
      arcStartX = width * 6215 / 21600;
      arcEndX = width * 13135 / 21600;
    }

    {
      markerEdgeY = width * 16640 / 21600;
    }

    {
      arcStartY = height * 7570 / 21600;
      double base = height * 16515 / 21600;
      // shift moves markerY up and offsetD down by the same amount. With height 21600 and adj
      // 4653, shift is about 1005, so markerY is about 15510 and offsetD is about 17520. A
      // negative adj swaps the directions.
      double shift = height * adj / 100000;
      markerY = base - shift;
      offsetD = base + shift;
      double doubleShift = height * adj / 50000;
      // markerEdgeX ends at base plus three shifts, about 19530 in the example above.
      markerEdgeX = offsetD + doubleShift;
    }

    // text rectangle inscribed in the ellipse at 45 degrees
    {
      {
        double p = width / 2;
        // cos 45° and sin 45° are equal, so each text edge is inset by about 29.3% of its
        // half-axis. For width 200, textLeft is about 29.3 and textRight is about 170.7.
        double hcd = Math.cos(Math.toRadians(45));

        textLeft = width / 2 - p * hcd;
        textRight = width / 2 + p * hcd;
      }
      {
        double p = height / 2;
        double hcd = Math.sin(Math.toRadians(45));

        textTop = height / 2 - p * hcd;
        textBottom = height / 2 + p * hcd;
      }
    }

    {
      // Both arc radii are the same fraction of width and height, so the arcs keep the shape's
      // aspect ratio.
      arcRadiusX = width * 1125 / 21600;
    }

    {
      arcRadiusY = height * 1125 / 21600;
    }
  }
}
