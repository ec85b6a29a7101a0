/*
 * Computes guide points for a page-like icon centred in a width by height box and returns five
 * paths. The first is an unstroked fill of the frame together with the icon. The next three draw
 * the icon: the page body with ShadeMode.DarkenLess, the folded-corner triangle with
 * ShadeMode.Darken, and an outline with stroked left at its default. The last is the frame
 * outline. getPaths only reads the guide fields, so updateGuides must run after any size change;
 * until it does, they are 0.0 and the icon collapses to the origin.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import com.lanrobex.ooxml.GeomPath.ShadeMode;

public class ActionButtonDocumentShape extends ShapeBase {

	private double x1, x2, x3, y1, y2, y3;
	
	@Override
	public final void updateGuides() {
		// Each offset scales with the shorter side, so the icon keeps its proportions. For a 200
		// by 160 box, off = 60 gives y1 = 20 and y3 = 140. Then off = 45 gives x1 = 55 and x3 =
		// 145. Then off = 30 gives x2 = 115 and y2 = 50.
		double off = 3d / 8d * Math.min(width, height);
		
		y1 = height / 2d + 0 - off;
		y3 = height / 2d + off - 0;
		
		off = 9d / 32d * Math.min(width, height);
		x1 = width / 2d + 0 - off;
		x3 = width / 2d + off - 0;
		
		off = 3d / 16d * Math.min(width, height);
		x2 = x3 + 0 - off;
		y2 = y1 + off - 0;
	}

	@Override
	public final PresetShapeBounds getBounds() {
		// The int cast truncates, so a width of 200.9 yields a bound of 200.
		return new PresetShapeBounds(0, 0, (int)width, (int)height);
	}
	
	@Override
	public final List<GeomPath> getPaths() {
		List<GeomPath> result = new ArrayList<>();

		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.stroked = false;
			path.add( new MoveTo(0, 0));

			path.add( new LineTo(width, 0));
			path.add( new LineTo(width, height));
			path.add( new LineTo(0, height));
			path.add( new ClosePath());
			
			// The page has its top-right corner cut along the diagonal from (x2, y1) to (x3, y2).
			path.add( new MoveTo(x1, y1));
			path.add( new LineTo(x2, y1));
			path.add( new LineTo(x3, y2));
			path.add( new LineTo(x3, y3));
			path.add( new LineTo(x1, y3));
			path.add( new ClosePath());
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.DarkenLess;
			path.stroked = false;

			path.add( new MoveTo(x1, y1));
			path.add( new LineTo(x2, y1));
			path.add( new LineTo(x2, y2));
			path.add( new LineTo(x3, y2));
			path.add( new LineTo(x3, y3));
			path.add( new LineTo(x1, y3));
			path.add( new ClosePath());
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.Darken;
			path.stroked = false;

			path.add( new MoveTo(x2, y1));
			path.add( new LineTo(x2, y2));
			path.add( new LineTo(x3, y2));
			path.add( new ClosePath());
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.None;
			path.add(new MoveTo(x1, y1));

			path.add(new LineTo(x2, y1));
			path.add(new LineTo(x3, y2));
			path.add(new LineTo(x3, y3));
			path.add(new LineTo(x1, y3));
			path.add(new ClosePath());
			
			// Open subpath with no ClosePath: the fold's two inner edges, drawn over the outline.
			path.add(new MoveTo(x3, y2));
			path.add(new LineTo(x2, y2));
			path.add(new LineTo(x2, y1));
			
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.mode = ShadeMode.None;
			path.add( new MoveTo(0, 0));

			path.add( new LineTo(width, 0));
			path.add( new LineTo(width, height));
			path.add( new LineTo(0, height));
			path.add( new ClosePath());
			result.add(path);
		}

		return result;
	}

}
