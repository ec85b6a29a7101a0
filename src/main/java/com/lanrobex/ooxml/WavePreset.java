/*
 * Builds one closed wave band. A cubic Bezier runs along the top from (O, E) to (T, E), a straight
 * side goes to (U, I), a second Bezier runs back along the bottom to (Z, I), and the path closes.
 * adj1, clamped to 0..20000, sets how far the curves swing as a share of height. adj2, clamped to
 * -10000..10000, skews the band sideways. updateGuides must run before getPaths and getTextRect.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WavePreset extends ShapeBase {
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
    private double guideZ;
    
    public WavePreset(double adj1, double adj2) {
    	this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }
    
    public WavePreset() {
		this.adj1 = 12500.0;
		this.adj2 = 0.0;
	}

	public WavePreset(Map<String, Double> adjustments) {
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
        return new PresetShapeBounds((int) guideK, (int) guideL, (int) guideM, (int) guideN);
    }

    @Override
    public final List<GeomPath> getPaths() {
        List<GeomPath> lst = new ArrayList<GeomPath>();
        // Path 1:
        GeomPath path1 = new GeomPath();
        path1.add(new MoveTo(guideO, guideE));
        path1.add(new CubicBezier(guideP, guideQ, guideR, guideS,
				guideT, guideE));
        path1.add(new LineTo(guideU, guideI));
        path1.add(new CubicBezier(guideV, guideW, guideX, guideY,
				guideZ, guideI));
        path1.add(new ClosePath());
        lst.add(path1);
        return lst;
    }

    @Override
    public final void updateGuides() {
    	double adj1 = this.adj1;
        if(adj1 < 0.0){
        	adj1 = 0.0;
        } else if (adj1 > 20000) {
			adj1 = 20000.0;
		}	
        
        double adj2 = this.adj2;
        if(adj2 < -10000.0){
        	adj2 = -10000.0;
        } else if (adj2 > 10000) {
			adj2 = 10000.0;
		}	
        
        // The Bezier control points sit 10/3 of E above and below each edge line. Example: height
        // 100 and adj1 12500 give E 12.5, Q ≈ -29.17, S ≈ 54.17, I 87.5, Y ≈ 45.83 and W ≈ 129.17.
        guideE = height * adj1 / 100000.0;
        guideQ = guideE + 0.0 - guideE * 10.0 / 3.0;
        guideS = guideE + guideE * 10.0 / 3.0 - 0.0;
        guideI = height + 0.0 - guideE;
        guideY = guideI + 0.0 - guideE * 10.0 / 3.0;
        guideW = guideI + guideE * 10.0 / 3.0 - 0.0;
        double f4 = width * adj2 / 100000.0;
        double f5 = width * adj2 / 50000.0;
        guideH = Math.abs(f4);
        // Only one end of each edge moves. A positive f5 pulls in the top end and the bottom start
        // through f8. A negative f5 pulls in the top start and the bottom end by |f5| through sf7.
        // Example: width 200 and adj2 5000 give f5 20, so O 0, T 180, Z 20 and U 200. With adj2
        // -5000 the result is O 20, T 200, Z 0 and U 180.
        double sf7 = f5 > 0.0 ? 0.0 : f5;
        guideO = 0.0 - sf7;
        double f8 = f5 > 0.0 ? f5 * 1.0 : 0.0;
        guideT = width + 0.0 - f8;
        guideP = guideO + (guideT + sf7) / 3.0 - 0.0;
        guideR = (guideT + guideP) / 2.0;
        guideZ = 0.0 + f8 - 0.0;
        guideU = width + sf7 - 0.0;
        guideX = guideZ + (guideT + sf7) / 3.0 - 0.0;
        guideV = (guideX + guideU) / 2.0;
        guideJ = width + 0.0 - guideH;
        guideF = width / 2.0 + f4 - 0.0;
        guideG = width / 2.0 + 0.0 - f4;
        // K and M take the narrower x range shared by both edges, while L and N inset the box by
        // 2·E at the top and bottom. In the positive example above this gives K 20 and M 180.
        guideK = Math.max(guideO, guideZ);
        guideM = Math.min(guideT, guideU);
        guideL = height * adj1 / 50000.0;
        guideN = height + 0.0 - guideL;
    }
}
