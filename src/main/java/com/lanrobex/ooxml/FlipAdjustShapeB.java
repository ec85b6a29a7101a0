/*
 * Builds a closed 16-vertex polygon that alternates between eight outer points on the ellipse
 * inscribed in the bounds and eight inner points. The radius of the inner points follows adj,
 * clamped to 0..50000. updateGuides fills the guide fields from width, height and adj. getPaths
 * and getTextRect only read those fields, so updateGuides must run before them.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlipAdjustShapeB extends ShapeBase {
    private double adj;
    private double guideD;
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
    private double guideP;
    
    public FlipAdjustShapeB(double adj) {
    	this();
        this.adj = adj;
    }
    
    public FlipAdjustShapeB() {
		this.adj = 37500.0;
	}

	public FlipAdjustShapeB(Map<String, Double> adjustments) {
		this();
		Double param0 = adjustments.get("adj");
		if(param0 != null) {
			this.adj = param0;
		}
	}

	@Override
    public final PresetShapeBounds getTextRect() {
        // The text box is built from the inner-point guides I, J, K and L, each truncated to int.
        return new PresetShapeBounds((int) guideI, (int) guideJ, (int) guideK, (int) guideL);
    }

    @Override
    public final List<GeomPath> getPaths() {
        List<GeomPath> lst = new ArrayList<GeomPath>();
        // Path 1:
        GeomPath path1 = new GeomPath();
        path1.add(new MoveTo(0.0, height / 2.0));
        path1.add(new LineTo(guideI, guideM));
        path1.add(new LineTo(guideG, guideH));
        path1.add(new LineTo(guideN, guideJ));
        path1.add(new LineTo(width / 2.0, 0.0));
        path1.add(new LineTo(guideO, guideJ));
        path1.add(new LineTo(guideE, guideH));
        path1.add(new LineTo(guideK, guideM));
        path1.add(new LineTo(width, height / 2.0));
        path1.add(new LineTo(guideK, guideP));
        path1.add(new LineTo(guideE, guideF));
        path1.add(new LineTo(guideO, guideL));
        path1.add(new LineTo(width / 2.0, height));
        path1.add(new LineTo(guideN, guideL));
        path1.add(new LineTo(guideG, guideF));
        path1.add(new LineTo(guideI, guideP));
        path1.add(new ClosePath());
        lst.add(path1);
        return lst;
    }

    @Override
    public final void updateGuides() {
    	
    	double adj1 = adj;
        if(adj1 < 0.0){
        	adj1 = 0.0;
        } else if (adj1 > 50000) {
			adj1 = 50000.0;
		}	
        
        // G and E (x) and H and F (y) are the 45° points of the inscribed ellipse. For example,
        // width 100 gives f0 ≈ 35.36, G ≈ 14.64 and E ≈ 85.36.
        double f0 = width / 2.0 * Math.cos(Math.toRadians(45.0));
        guideG = width / 2.0 + 0.0 - f0;
        guideE = width / 2.0 + f0 - 0.0;
        f0 = height / 2.0 * Math.sin(Math.toRadians(45.0));
        guideH = height / 2.0 + 0.0 - f0;
        guideF = height / 2.0 + f0 - 0.0;
        // The inner radii are half the size scaled by adj1/50000, then multiplied by two fixed
        // per-100000 factors. Example: width 100 and adj 37500 give f0 37.5, f3 ≈ 34.65 and f5 ≈
        // 14.35, so I ≈ 15.35, N ≈ 35.65, O ≈ 64.35 and K ≈ 84.65.
        f0 =width / 2.0 * adj1 / 50000.0;
        double f1 = height / 2.0 * adj1 / 50000.0;
        double f3 = f0 * 92388.0 / 100000.0;
        double f5 = f0 * 38268.0 / 100000.0;
        double sf2 = f1 * 92388.0 / 100000.0;
        double sf3 = f1 * 38268.0 / 100000.0;
        guideI = width / 2.0 + 0.0 - f3;
        guideN = width / 2.0 + 0.0 - f5;
        guideO = width / 2.0 + f5 - 0.0;
        guideK = width / 2.0 + f3 - 0.0;
        guideJ = height / 2.0 + 0.0 - sf2;
        guideM = height / 2.0 + 0.0 - sf3;
        guideP = height / 2.0 + sf3 - 0.0;
        guideL = height / 2.0 + sf2 - 0.0;
        guideD = height / 2.0 + 0.0 - f1;
    }
}
