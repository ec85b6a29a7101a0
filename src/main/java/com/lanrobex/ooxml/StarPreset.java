/*
 * Builds a star outline of 20 vertices that alternate between outer points and inner points around
 * the centre of the inherited box. adjust, clamped to 0..50000, sets how far the inner points lie
 * from the centre. adjustHeight scales every horizontal offset and is used unclamped. updateGuides
 * derives all vertices from fixed ratios written as parts of 100000, getPaths joins them into one
 * closed path, and getTextRect uses two inner vertices as its corners. The getters read only
 * fields, so updateGuides must run after any change of size or adjust values.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StarPreset extends ShapeBase {

  // adj: 0-50000
  //Default 42533
  private double adjust = 42533;
  // hf
  //Default 105146
  private double adjustHeight = 105146;

  private double midTopY;
  private double outerTopX;
  private double outerTopY;
  private double outerMidY;
  private double innerLeftX;
  private double innerBottomY;
  private double innerLeftY;
  private double outerLeftX;
  private double outerLeftY;
  private double starLeftX;
  private double starLeftY;
  private double starRightX;
  private double starRightY;
  private double innerRowX;
  private double innerRowY;
  private double innerRightX;
  private double outerRightX;
  private double innerBottomRowY;
  private double outerCenterX;

  public StarPreset(double adjust, double adjustHeight) {
    this();
    this.adjust = adjust;
    this.adjustHeight = adjustHeight;
  }

  public StarPreset() {
  }

  /**
   * Reads the keys adj and hf independently; a missing key keeps its default.
   */
  public StarPreset(Map<String, Double> avLst) {
    this();
    Double adj = avLst.get("adj");
    if (adj != null) {
      this.adjust = adj;
    }
    Double hf = avLst.get("hf");
    if (hf != null) {
      this.adjustHeight = hf;
    }
  }

  @Override
  public final PresetShapeBounds getTextRect() {
    return new PresetShapeBounds((int) starLeftX, (int) starLeftY, (int) starRightX, (int) starRightY);
  }

  @Override
  public final List<GeomPath> getPaths() {
    List<GeomPath> ret = new ArrayList<>();
    GeomPath p;

    p = new GeomPath();
    p.add(new MoveTo(outerLeftX, outerTopY));
    p.add(new LineTo(starLeftX, starLeftY));
    // The x coordinate here is innerLeftY, which updateGuides derives from width/2 minus xB.
    p.add(new LineTo(innerLeftY, outerLeftY));
    p.add(new LineTo(innerRowX, innerRowY));
    p.add(new LineTo(width / 2, 0));
    p.add(new LineTo(innerRightX, innerRowY));
    p.add(new LineTo(innerLeftX, outerLeftY));
    p.add(new LineTo(starRightX, starLeftY));
    p.add(new LineTo(outerTopX, outerTopY));
    // outerRightX and outerCenterX are inner vertices at the centre's height, at distance exA to
    // each side.
    p.add(new LineTo(outerRightX, height / 2));
    p.add(new LineTo(outerTopX, outerMidY));
    p.add(new LineTo(starRightX, starRightY));
    p.add(new LineTo(innerLeftX, innerBottomY));
    p.add(new LineTo(innerRightX, innerBottomRowY));
    p.add(new LineTo(width / 2, height));
    p.add(new LineTo(innerRowX, innerBottomRowY));
    p.add(new LineTo(innerLeftY, innerBottomY));
    p.add(new LineTo(starLeftX, starRightY));
    p.add(new LineTo(outerLeftX, outerMidY));
    p.add(new LineTo(outerCenterX, height / 2));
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

    // horizontal radius scaled by hf
    double radiusX = width / 2 * adjustHeight / 100000;

    // outer points
    {
      // Example: width 200 and the default hf give radiusX about 105.15, so xA is about 100. The
      // outermost vertices then reach about x 0 and x 200, the box edges.
      double xA = radiusX * 95106 / 100000;
      double xB = radiusX * 58779 / 100000;
      outerLeftX = width / 2 + 0 - xA;
      innerLeftY = width / 2 + 0 - xB;
      innerLeftX = width / 2 + xB - 0;
      outerTopX = width / 2 + xA - 0;
    }

    {
      // The vertical offsets use height/2 directly, so adjustHeight has no effect on y.
      double xC = height / 2 * 80902 / 100000;
      double xD = height / 2 * 30902 / 100000;
      outerLeftY = height / 2 + 0 - xC;
      outerTopY = height / 2 + 0 - xD;
      outerMidY = height / 2 + xD - 0;
      innerBottomY = height / 2 + xC - 0;
    }

    // inner points
    {
      // Example: width and height 200 with default values give exA about 89.44 and exB about
      // 85.07. starLeftX is then about 27.6 and starRightX about 172.4, with starLeftY about 50
      // and starRightY about 150. The text rectangle corners are truncated from these values.
      double exA = radiusX * adj / 50000;
      double exB = height / 2 * adj / 50000;
      double exC = 80902 * exA / 100000;
      double exD = 30902 * exA / 100000;
      double exE = exB * 95106 / 100000;
      double exF = 58779 * exB / 100000;
      outerCenterX = width / 2 + 0 - exA;
      starLeftX = width / 2 + 0 - exC;
      innerRowX = width / 2 + 0 - exD;
      innerRightX = width / 2 + exD - 0;
      starRightX = width / 2 + exC - 0;
      outerRightX = width / 2 + exA - 0;
      innerRowY = height / 2 + 0 - exE;
      starLeftY = height / 2 + 0 - exF;
      starRightY = height / 2 + exF - 0;
      innerBottomRowY = height / 2 + exE - 0;
      midTopY = height / 2 + 0 - exB;
    }
  }
}
