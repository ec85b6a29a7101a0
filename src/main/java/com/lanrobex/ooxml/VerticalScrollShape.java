/*
 * Builds a vertical scroll outline as three paths that share one set of guides. The first is an
 * unstroked body, the second an unstroked fill with DarkenLess shading over the curls, and the
 * third has shade mode None and traces the outline and curl lines. Every guide is a multiple or
 * offset of D, which is adj, clamped to 0..25000, per 100000 of the shorter side. updateGuides
 * must run before getPaths or getTextRect, since both only read the guide fields.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VerticalScrollShape extends ShapeBase {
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
    
    public VerticalScrollShape(double adj) {
    	this();
        this.adj = adj;
    }
    
    public VerticalScrollShape() {
		this.adj = 12500.0;
	}

	public VerticalScrollShape(Map<String, Double> adjustments) {
		this();
		Double param0 = adjustments.get("adj");
		if(param0 != null) {
			this.adj = param0;
		}
	}

	@Override
    public final PresetShapeBounds getTextRect() {
        // guideD is passed as both the first and second value, followed by E and F. With the
        // example in updateGuides, this gives 12, 12, 187 and 93 after int truncation.
        return new PresetShapeBounds((int) guideD, (int) guideD, (int) guideE, (int) guideF);
    }

    @Override
    public final List<GeomPath> getPaths() {
        List<GeomPath> lst = new ArrayList<GeomPath>();
        // Path 1:
        GeomPath path1 = new GeomPath();
        // ArcTo angles are in 60000ths of a degree, so 5400000 is a quarter turn and 10800000 a
        // half turn. A negative sweep turns the opposite way.
        path1.extrusionOk = false;
        path1.stroked = false; // border
        path1.add(new MoveTo(guideG, height));
        path1.add(new ArcTo(guideG, guideG, 5400000.0, -5400000.0));
        path1.add(new LineTo(guideG, guideF));
        path1.add(new ArcTo(guideH, guideH, 5400000.0, -10800000.0));
        path1.add(new LineTo(guideD, guideI));
        path1.add(new LineTo(guideD, guideG));
        path1.add(new ArcTo(guideG, guideG, 10800000.0, 5400000.0));
        path1.add(new LineTo(guideJ, 0.0));
        path1.add(new ArcTo(guideG, guideG, 16200000.0, 10800000.0));
        path1.add(new LineTo(guideE, guideD));
        path1.add(new LineTo(guideE, guideF));
        path1.add(new ArcTo(guideG, guideG, 0.0, 5400000.0));
        path1.add(new ClosePath());
        // A second closed subpath starts at (K, G) and adds a curl built from two arcs, the first
        // of radius G and the second of radius H.
        path1.add(new MoveTo(guideK, guideG));
        path1.add(new ArcTo(guideG, guideG, 0.0, 5400000.0));
        path1.add(new ArcTo(guideH, guideH, 5400000.0, 10800000.0));
        path1.add(new ClosePath());
        lst.add(path1);
        // Path 2:
        GeomPath path2 = new GeomPath();
        path2.extrusionOk = false;
        path2.mode = GeomPath.ShadeMode.DarkenLess;
        path2.stroked = false; // border
        path2.add(new MoveTo(guideK, guideG));
        path2.add(new ArcTo(guideG, guideG, 0.0, 5400000.0));
        path2.add(new ArcTo(guideH, guideH, 5400000.0, 10800000.0));
        path2.add(new ClosePath());
        path2.add(new MoveTo(guideD, guideF));
        path2.add(new ArcTo(guideG, guideG, 0.0, 16200000.0));
        path2.add(new ArcTo(guideH, guideH, 16200000.0, 10800000.0));
        path2.add(new ClosePath());
        lst.add(path2);
        // Path 3:
        GeomPath path3 = new GeomPath();
        path3.extrusionOk = false;
        path3.mode = GeomPath.ShadeMode.None;
        path3.add(new MoveTo(guideD, guideI));
        path3.add(new LineTo(guideD, guideG));
        path3.add(new ArcTo(guideG, guideG, 10800000.0, 5400000.0));
        path3.add(new LineTo(guideJ, 0.0));
        path3.add(new ArcTo(guideG, guideG, 16200000.0, 10800000.0));
        path3.add(new LineTo(guideE, guideD));
        path3.add(new LineTo(guideE, guideF));
        path3.add(new ArcTo(guideG, guideG, 0.0, 5400000.0));
        path3.add(new LineTo(guideG, height));
        path3.add(new ArcTo(guideG, guideG, 5400000.0, 10800000.0));
        path3.add(new ClosePath());
        // The subpaths after the first closed outline get no ClosePath. They trace separate open
        // line and arc pieces for the curls and edges.
        path3.add(new MoveTo(guideL, 0.0));
        path3.add(new ArcTo(guideG, guideG, 16200000.0, 10800000.0));
        path3.add(new ArcTo(guideH, guideH, 5400000.0, 10800000.0));
        path3.add(new LineTo(guideK, guideG));
        path3.add(new MoveTo(guideE, guideD));
        path3.add(new LineTo(guideL, guideD));
        path3.add(new MoveTo(guideG, guideI));
        path3.add(new ArcTo(guideH, guideH, 16200000.0, 10800000.0));
        path3.add(new LineTo(guideD, guideF));
        path3.add(new MoveTo(guideG, height));
        path3.add(new ArcTo(guideG, guideG, 5400000.0, -5400000.0));
        path3.add(new LineTo(guideD, guideI));
        lst.add(path3);
        return lst;
    }

    @Override
    public final void updateGuides() {
    	double adj1 = adj;
        if(adj1 < 0.0){
        	adj1 = 0.0;
        } else if (adj1 > 25000) {
			adj1 = 25000.0;
		}	
        
        // D is adj1 per 100000 of the shorter side, and G and H are a half and a quarter of D.
        // Example: width 200, height 100 and adj 12500 give D 12.5, G 6.25, H 3.125, L 18.75, K
        // 25, E 187.5, J 193.75, I 87.5 and F 93.75.
        guideD = Math.min(width, height) * adj1 / 100000.0;
        guideG = guideD * 1.0 / 2.0;
        guideH = 1.0 * guideD / 4.0;
        guideL = guideG + guideD - 0.0;
        guideK = guideD + guideD - 0.0;
        guideE = width + 0.0 - guideD;
        guideJ = width + 0.0 - guideG;
        guideI = height + 0.0 - guideD;
        guideF = height + 0.0 - guideG;
    }
}
