/*
 * Builds a closed 14-vertex polygon that alternates between seven outer points and seven inner
 * points, where adj sets the size of the inner ring. hf and vf scale the outer ring horizontally
 * and vertically, and adj is clamped to 0..50000 before use. getPaths and getTextRect only read
 * the guide fields. updateGuides must therefore run first, and again after width, height or an
 * adjustment changes, because until then every guide is 0.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FlipAdjustShapeA extends ShapeBase {
    private double adj;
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
    private double guideQ;
    private double guideR;
    private double guideS;
    private double guideT;
    private double guideU;
    private double guideV;
    private double guideW;
    private double guideX;
    private double guideY;
    private double hf;
    private double vf;
    
    public FlipAdjustShapeA(double adj, double hf, double vf) {
    	this();
        this.adj = adj;
        this.hf = hf;
        this.vf = vf;
    }
    
    public FlipAdjustShapeA() {
		this.adj = 34601.0;
		this.hf = 102572.0;
		this.vf = 105210.0;
	}

	/**
	 * Starts from the defaults and overrides only the keys that are present with non-null values;
	 * any other keys are ignored.
	 */
	public FlipAdjustShapeA(Map<String, Double> adjustments) {
		this();
		Double param0 = adjustments.get("adj");
		if(param0 != null) {
			this.adj = param0;
		}
		Double param1 = adjustments.get("hf");
		if(param1 != null) {
			this.hf = param1;
		}
		Double param2 = adjustments.get("vf");
		if(param2 != null) {
			this.vf = param2;
		}
	}

	@Override
    public final PresetShapeBounds getTextRect() {
        // The text box is built from the inner-ring guides P, Q, R and S. Each value is truncated
        // toward zero by the int cast, so 35.9 becomes 35.
        return new PresetShapeBounds((int) guideP, (int) guideQ, (int) guideR, (int) guideS);
    }

    @Override
    public final List<GeomPath> getPaths() {
        List<GeomPath> lst = new ArrayList<>();
        // Path 1:
        GeomPath path1 = new GeomPath();
        path1.add(new MoveTo(guideN, guideJ));
        path1.add(new LineTo(guideT, guideU));
        path1.add(new LineTo(guideO, guideH));
        path1.add(new LineTo(guideV, guideQ));
        // The top vertex is fixed at (width/2, 0) rather than taken from a guide.
        path1.add(new LineTo(width / 2.0, 0.0));
        path1.add(new LineTo(guideW, guideQ));
        path1.add(new LineTo(guideG, guideH));
        path1.add(new LineTo(guideX, guideU));
        path1.add(new LineTo(guideI, guideJ));
        path1.add(new LineTo(guideR, guideS));
        path1.add(new LineTo(guideK, guideL));
        path1.add(new LineTo(width / 2.0, guideY));
        path1.add(new LineTo(guideM, guideL));
        path1.add(new LineTo(guideP, guideS));
        path1.add(new ClosePath());
        lst.add(path1);
        return lst;
    }

    @Override
    public final void updateGuides() {
        //3 adjustments: adj(0-50000), hf, vf
    	double adj1 = adj;
        if(adj1 < 0.0){
        	adj1 = 0.0;
        } else if (adj1 > 50000) {
			adj1 = 50000.0;
		}	
        
        // f1 is the outer horizontal radius: half the width scaled by hf/100000, so width 100 and
        // hf 100000 give 50. st and ct get the same vertical value; st serves as a radius and ct
        // as the centre y.
        double f1 = width / 2.0 * hf / 100000.0;
        double st = height / 2.0 * vf / 100000.0;
        double ct = height / 2.0 * vf / 100000.0;
        double f3 = f1 * 97493.0 / 100000.0;
        double f5 = f1 * 78183.0 / 100000.0;
        double f7 = f1 * 43388.0 / 100000.0;

        guideN = width / 2.0 + 0.0 - f3;
        guideO = width / 2.0 + 0.0 - f5;
        guideM = width / 2.0 + 0.0 - f7;
        guideK = width / 2.0 + f7 - 0.0;
        guideG = width / 2.0 + f5 - 0.0;
        guideI = width / 2.0 + f3 - 0.0;
        guideH = ct + 0.0 - st * 62349.0 / 100000.0;
        guideJ = ct + st * 22252.0 / 100000.0 - 0.0;
        guideL = ct + st * 90097.0 / 100000.0 - 0.0;
        // From here f3, f5, f7 and st are reused for the inner ring, scaled by adj1/50000, so the
        // outer guides above must be computed first. At adj1 50000 the inner radii equal the outer
        // ones. At 0 every inner vertex collapses to (width/2, ct).
        f3 = f1 * adj1 / 50000.0;
        st = st * adj1 / 50000.0;
        f5 = f3 * 97493.0 / 100000.0;
        f7 = f3 * 78183.0 / 100000.0;
        double f2 = f3 * 43388.0 / 100000.0;

        guideT = width / 2.0 + 0.0 - f5;
        guideP = width / 2.0 + 0.0 - f7;
        guideV = width / 2.0 + 0.0 - f2;
        guideW = width / 2.0 + f2 - 0.0;
        guideR = width / 2.0 + f7 - 0.0;
        guideX = width / 2.0 + f5 - 0.0;
        guideQ = ct + 0.0 - st * 90097.0 / 100000.0;
        guideU = ct + 0.0 - st * 22252.0 / 100000.0;
        guideS = ct + st * 62349.0 / 100000.0 - 0.0;
        guideY = ct + st - 0.0;
        guideF = ct + 0.0 - st;
    }
}
