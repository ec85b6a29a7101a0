/*
 * Lays out an icon made of a triangle and a narrow bar, centred in a width by height box, and
 * returns four paths. These are an unstroked fill of the frame with the icon, a ShadeMode.Darken
 * fill of the icon, an outline of the icon with stroked left at its default, and the frame
 * outline. getPaths uses the guide fields cached by updateGuides, which must be called after any
 * size change; before the first call the fields are 0.0.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import com.lanrobex.ooxml.GeomPath.ShadeMode;

public class ActionButtonEndPreset extends ShapeBase {

	private double leftX, rightX;
	private double innerLeftX, innerRightX;
	private double topY, bottomY;
	
	@Override
	public final void updateGuides() {
		// For a 200 by 160 box, off = 60 gives topY = 20, bottomY = 140, innerLeftX = 40 and
		// innerRightX = 160.
		double off = 3d / 8d * Math.min(width, height);
		
		topY = height / 2d + 0 - off;
		bottomY = height / 2d + off - 0;
		
		innerLeftX = width / 2d + 0 - off;
		innerRightX = width / 2d + off - 0;
		
		// off is recomputed as 3/4 of the shorter side, which is 120 in the example. So leftX = 40
		// + 90 = 130 and rightX = 40 + 105 = 145: the triangle runs from its base at x 40 to its
		// apex at x 130, and the bar spans x 145 to 160.
		off = 3d / 4d * Math.min(width, height);
		
		leftX = 3 * off / 4 + innerLeftX - 0;
		rightX = innerLeftX + off * 7 / 8 - 0; 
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
			
			// Triangle with its base on x = innerLeftX and its apex at (leftX, height / 2).
			path.add( new MoveTo(leftX, height / 2d));
			path.add( new LineTo(innerLeftX, topY));
			path.add( new LineTo(innerLeftX, bottomY));
			path.add( new ClosePath());
			
			
			path.add( new MoveTo(rightX, topY));
			path.add( new LineTo(innerRightX, topY));
			path.add( new LineTo(innerRightX, bottomY));
			path.add( new LineTo(rightX, bottomY));
			path.add( new ClosePath());
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.Darken;
			path.stroked = false;
			
			path.add( new MoveTo(leftX, height / 2d));
			path.add( new LineTo(innerLeftX, topY));
			path.add( new LineTo(innerLeftX, bottomY));
			path.add( new ClosePath());
			
			
			path.add( new MoveTo(rightX, topY));
			path.add( new LineTo(innerRightX, topY));
			path.add( new LineTo(innerRightX, bottomY));
			path.add( new LineTo(rightX, bottomY));
			path.add( new ClosePath());
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.None;
			path.add( new MoveTo(leftX, height / 2d));

			// Here the triangle is traced bottom corner first, the reverse of the order in the two
			// fill paths.
			path.add( new LineTo(innerLeftX, bottomY));
			path.add( new LineTo(innerLeftX, topY));
			path.add( new ClosePath());
			
			path.add( new MoveTo(rightX, topY));
			path.add( new LineTo(innerRightX, topY));
			path.add( new LineTo(innerRightX, bottomY));
			path.add( new LineTo(rightX, bottomY));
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
