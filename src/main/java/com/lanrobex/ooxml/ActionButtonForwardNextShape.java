/*
 * Places one triangle in a width by height box, with its base on the vertical line x = leftX and
 * its apex at (midX, height / 2). It returns four paths: the frame plus the triangle unstroked,
 * the triangle with ShadeMode.Darken, the triangle outline with stroked left at its default, and
 * the frame outline. updateGuides must run after sizing and before getPaths, which only reads the
 * cached fields.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import com.lanrobex.ooxml.GeomPath.ShadeMode;

public class ActionButtonForwardNextShape extends ShapeBase {

	private double leftX;
	private double midX;
	private double topY, bottomY;
	
	@Override
	public final void updateGuides() {
		// For a 200 by 160 box, off = 60 gives topY = 20, bottomY = 140, leftX = 40 and midX =
		// 160, so the triangle is 120 units both wide and tall.
		double off = 3d / 8d * Math.min(width, height);
		
		topY = height / 2d + 0 - off;
		bottomY = height / 2d + off - 0;
		
		leftX = width / 2d + 0 - off;
		midX = width / 2d + off - 0;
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
			
			path.add( new MoveTo(midX, height / 2d));
			path.add( new LineTo(leftX, topY));
			path.add( new LineTo(leftX, bottomY));
			path.add( new ClosePath());
			
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.Darken;
			path.stroked = false;
			

			
			path.add( new MoveTo(midX, height / 2d));
			path.add( new LineTo(leftX, topY));
			path.add( new LineTo(leftX, bottomY));
			path.add( new ClosePath());
	
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.None;
			path.add( new MoveTo(midX, height / 2d));

			// The outline visits the base corners bottom first, the reverse of the order in the
			// fill paths.
			path.add( new LineTo(leftX, bottomY));
			path.add( new LineTo(leftX, topY));
			path.add( new ClosePath());
			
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
