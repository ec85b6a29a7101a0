/*
 * Builds an ellipse that fills the bounds, with a wedge tail whose tip is offset from the centre
 * by adj1 of the width and adj2 of the height, each per 100000. adj1 and adj2 are not clamped, so
 * the tip can lie outside the bounds. The path runs from the tip to the ellipse 11° past the tip's
 * direction, arcs around to 11° before it, and closes back at the tip. updateGuides must run
 * before getPaths or getTextRect.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WedgeEllipseCalloutShape extends ShapeBase {
    private double adj1;
    private double adj2;
    private double guideE;
    private double guideF;
    private double guideG;
    private double guideH;
    private double guideI;
    private double guideJ;
    private double guideK;
    private double guideL;
    private double guideM;
    private double guideN;
    private double guideO;
    
    public WedgeEllipseCalloutShape(double adj1, double adj2) {
    	this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }
    
    public WedgeEllipseCalloutShape() {
		this.adj1 = -20833.0;
		this.adj2 = 62500.0;
	}

	public WedgeEllipseCalloutShape(Map<String, Double> adjustments) {
		this();
		Double param0 = adjustments.get("adj1");
		if(param0 != null) {
			this.adj1 = param0;
		}
		Double param1 = adjustments.get("adj2");
		if(param1 != null) {
			this.adj2 = param1;
		}
	}

	@Override
    public final PresetShapeBounds getTextRect() {
        return new PresetShapeBounds((int) guideG, (int) guideH, (int) guideJ, (int) guideI);
    }

    @Override
    public final List<GeomPath> getPaths() {
        List<GeomPath> lst = new ArrayList<GeomPath>();
        // Path 1:
        GeomPath path1 = new GeomPath();
        path1.add(new MoveTo(guideE, guideF));
        path1.add(new LineTo(guideL, guideM));
        path1.add(new ArcTo(width / 2.0, height / 2.0,
				guideN, guideO));
        path1.add(new ClosePath());
        lst.add(path1);
        return lst;
    }

    @Override
    public final void updateGuides() {
    	double adj1 = this.adj1;
        
        double adj2 = this.adj2;
        
        double f1 = width * adj1 / 100000.0;
        double sf2 = height * adj2 / 100000.0;
        guideE = width / 2.0 + f1 - 0.0;
        guideF = height / 2.0 + sf2 - 0.0;
        // Multiplying each offset by the other side's length makes atan2 act as if the ellipse
        // were a circle, so K depends only on adj1 and adj2 and is expressed in 60000ths of a
        // degree. With the defaults on a 100 by 100 box, the tip is at E ≈ 29.17, F 112.5.
        f1 = f1 * height / 1.0;
        sf2 = sf2 * width / 1.0;
        guideK = Math.toDegrees(Math.atan2(sf2, f1)) * 60000.0;
        double f3 = width / 2.0 * Math
				.cos(Math.toRadians((guideK + 11.0 * 60000.0
						- 0.0) / 60000.0));
        double f5 = height / 2.0 * Math
				.sin(Math.toRadians((guideK + 11.0 * 60000.0
						- 0.0) / 60000.0));
        guideL = width / 2.0 + f3 - 0.0;
        guideM = height / 2.0 + f5 - 0.0;
        double f7 = width / 2.0 * Math.cos(Math.toRadians((guideK
				+ 0.0 - 11.0 * 60000.0) / 60000.0));
        double f8 = height / 2.0 * Math.sin(Math.toRadians((guideK
				+ 0.0 - 11.0 * 60000.0) / 60000.0));
        double cd1 = width;
        double cd2 = height;
        // N is the start angle of the arc, taken at the point 11° past K. sf1 is the signed sweep
        // to the point 11° before K, so the arc covers all of the ellipse except the wedge gap.
        guideN = Math.toDegrees(Math.atan2(f5, f3)) * 60000.0;
        double sf1 = Math.toDegrees(Math.atan2(f8, f7)) * 60000.0 + 0.0 - guideN;
        // keep the sweep angle positive (a full turn is 21600000)
        guideO = sf1 > 0.0 ? sf1 : sf1 + 21600000.0 - 0.0;
        // The text box is the rectangle through the ellipse's 45° points. For example, a 100 by
        // 100 box gives G and H ≈ 14.64 and J and I ≈ 85.36.
        double f0 = width / 2.0 * Math.cos(Math.toRadians(45.0));
        double sf1_1 = height / 2.0 * Math.sin(Math.toRadians(45.0));
        guideG = width / 2.0 + 0.0 - f0;
        guideJ = width / 2.0 + f0 - 0.0;
        guideH = height / 2.0 + 0.0 - sf1_1;
        guideI = height / 2.0 + sf1_1 - 0.0;
    }
}
