/*
 * Builds a hook-shaped outline of arcs and straight segments, with a separate round dot below it,
 * centred in a width by height box. updateGuides derives the radii and points from the shorter
 * side. getPaths repeats the same icon geometry in three paths: an unstroked plain fill that also
 * covers the frame, an unstroked ShadeMode.Darken fill, and an outline with stroked left at its
 * default. A final path draws the frame rectangle. Call updateGuides after any size change,
 * because getPaths only reads the cached fields.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import com.lanrobex.ooxml.GeomPath.ShadeMode;

public class ActionButtonHelpPreset extends ShapeBase {

	/**
	 * waveX1, waveX2, waveX3, waveX4 and waveY1 are arc radii. The rest are absolute coordinates,
	 * and waveY2 is used as an x coordinate.
	 */
	private double waveX1, waveX2, waveX3, waveX4;
	private double waveY1, waveY2, waveY3;
	private double waveX5;
	private double startX, startY;
	private double waveY4, waveY5;
	
	@Override
	public final void updateGuides() {
		double off = 3d / 8d * Math.min(width, height);
		
		// top-left corner of the centred icon area
		double top = height / 2d + 0 - off;
		double left = width / 2d + 0 - off;
		
		// For a 200 by 112 box, the first off is 42, giving top = 14 and left = 58. off then
		// becomes 84, so waveX2 = 12, waveX3 = 18, waveX1 = 24, startY = 38, waveY4 = 65, waveY3 =
		// 77, waveY5 = 80, startX = 76, waveX5 = 94, waveY2 = 106, waveX4 = 6 and waveY1 = 9.
		off = Math.min(width, height) * 3d / 4d;
		
		waveX2 = off * 1 / 7;
		waveX3 = 3 * off / 14;
		waveX1 = 2 * off / 7;
		startY = waveX1 + top - 0;
		waveY4 = top + 17 * off / 28 - 0;
		waveY3 = top + 21 * off / 28 - 0;
		waveY5 = top + off * 11 / 14 - 0;
		startX = waveX3 + left - 0;
		waveX5 = 3 * off / 7 + left - 0;
		waveY2 = left + 4 * off / 7 - 0;
		waveX4 = off * 1 / 14;
		waveY1 = 3 * off / 28;
	}

	@Override
	public final PresetShapeBounds getBounds() {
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
			
			path.add(new MoveTo(startX, startY));
			// The angle arguments are multiples of 0.54e7. In DrawingML's unit of 1/60000 degree,
			// that is 90 degrees, so 1.08e7 is a half turn and 2.16e7 a full turn.
			path.add(new ArcTo(waveX1, waveX1, 1.08e7, 1.08e7));
			path.add(new ArcTo(waveX2, waveX3, 0, 0.54e7));
			path.add(new ArcTo(waveX4, waveY1, 1.62e7, -0.54e7));
			// With the example sizes, these straight segments run from (106, 77) to (94, 77) and
			// then up to (94, 65).
			path.add(new LineTo(waveY2, waveY3));
			path.add(new LineTo(waveX5, waveY3));
			path.add(new LineTo(waveX5, waveY4));
			path.add(new ArcTo(waveX2, waveX3, 1.08e7, 0.54e7));
			path.add(new ArcTo(waveX4, waveY1, 0.54e7, -0.54e7));
			path.add(new ArcTo(waveX2, waveX2, 0, -1.08e7));
			path.add(new ClosePath());
			
			path.add(new MoveTo(width / 2d, waveY5));
			// A full 2.16e7 sweep of radius waveY1, starting from (width / 2, waveY5), draws the
			// dot as its own closed subpath.
			path.add(new ArcTo(waveY1, waveY1, 1.62e7, 2.16e7));
			path.add(new ClosePath());

			result.add(path);
		}

		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.Darken;
			path.stroked = false;
			
			path.add(new MoveTo(startX, startY));
			
			path.add(new ArcTo(waveX1, waveX1, 1.08e7, 1.08e7));
			path.add(new ArcTo(waveX2, waveX3, 0, 0.54e7));
			path.add(new ArcTo(waveX4, waveY1, 1.62e7, -0.54e7));
			path.add(new LineTo(waveY2, waveY3));
			path.add(new LineTo(waveX5, waveY3));
			path.add(new LineTo(waveX5, waveY4));
			path.add(new ArcTo(waveX2, waveX3, 1.08e7, 0.54e7));
			path.add(new ArcTo(waveX4, waveY1, 0.54e7, -0.54e7));
			path.add(new ArcTo(waveX2, waveX2, 0, -1.08e7));
			path.add(new ClosePath());
			
			path.add(new MoveTo(width / 2d, waveY5));
			path.add(new ArcTo(waveY1, waveY1, 1.62e7, 2.16e7));
			path.add(new ClosePath());
			result.add(path);
		}
		

		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.None;
			
			path.add(new MoveTo(startX, startY));
			
			path.add(new ArcTo(waveX1, waveX1, 1.08e7, 1.08e7));
			path.add(new ArcTo(waveX2, waveX3, 0, 0.54e7));
			path.add(new ArcTo(waveX4, waveY1, 1.62e7, -0.54e7));
			path.add(new LineTo(waveY2, waveY3));
			path.add(new LineTo(waveX5, waveY3));
			path.add(new LineTo(waveX5, waveY4));
			path.add(new ArcTo(waveX2, waveX3, 1.08e7, 0.54e7));
			path.add(new ArcTo(waveX4, waveY1, 0.54e7, -0.54e7));
			path.add(new ArcTo(waveX2, waveX2, 0, -1.08e7));
			path.add(new ClosePath());
			
			path.add(new MoveTo(width / 2d, waveY5));
			path.add(new ArcTo(waveY1, waveY1, 1.62e7, 2.16e7));
			path.add(new ClosePath());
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
