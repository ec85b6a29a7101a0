/*
 * Draws a house icon centred in a width by height box: a triangular roof, a rectangular body, a
 * door notched into the bottom edge and a small step on the right roof slope. updateGuides turns
 * the shorter side into cached coordinates. getPaths emits five paths in order: an unstroked fill
 * of the frame and house outline, a DarkenLess fill of the step and of the body minus the door, a
 * Darken fill of the roof and door, an outline path with extra interior lines, and the frame
 * outline. updateGuides must run after any size change.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;

import com.lanrobex.ooxml.GeomPath.ShadeMode;

public class ActionButtonHomePreset extends ShapeBase {


	private double leftX;
	private double innerLeftX;
	private double topY;
	private double innerRightX;
	private double rightX;
	private double bottomY;
	private double midLeftX;
	private double innerRightEdgeX;
	private double stepLeftX;
	private double stepTopY;
	private double stepRightX;
	private double stepBottomY;
	private double innerTopY;
	private double stepMidY;

	@Override
	public final void updateGuides() {
		// For a 200 by 128 box, off = 48 gives topY = 16 (roof apex), innerTopY = 112 (bottom of
		// the body), and leftX = 52 and midLeftX = 148 (the eave ends).
		double off = 3d / 8d * Math.min(width, height);
		
		topY = height / 2d + 0 - off;
		innerTopY = height / 2d + off - 0;
		
		leftX = width/ 2d + 0 - off;
		midLeftX = width / 2d + off - 0;
		
		// off becomes 96. So stepMidY = 22, stepBottomY = 34, stepTopY = 46 and bottomY = 88,
		// while innerLeftX = 64, rightX = 94, innerRightEdgeX = 106, stepRightX = 118, stepLeftX =
		// 130 and innerRightX = 136. By value, stepMidY lies above stepBottomY, which lies above
		// stepTopY, and bottomY lies above innerTopY.
		off = Math.min(width, height) * 3d / 4d;
		
		stepMidY = 1 * off / 16 + topY - 0;
		
		stepBottomY = topY + 3 * off / 16 - 0;
		
		stepTopY = topY + 5 * off / 16 - 0;
		
		bottomY = topY + 3 * off / 4 - 0;

		innerLeftX = off / 8 + leftX - 0;
		rightX = leftX + 7 * off / 16 - 0;
		
		innerRightEdgeX = leftX + 9 * off / 16 - 0;
		
		stepRightX = leftX + 11 * off / 16 - 0;
		
		stepLeftX = off * 13 / 16 + leftX - 0;
		
		innerRightX = leftX + 7 * off / 8 - 0;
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
			
			// Outer
			path.add( new MoveTo(width / 2d, topY));
			// With the example sizes, the outline runs from the apex (100,16) through (52,64),
			// (64,64), (64,112), (136,112), (136,64), (148,64), (130,46), (130,22) and (118,22) to
			// (118,34), then closes back to the apex.
			path.add( new LineTo(leftX, height / 2d));
			
			
			path.add( new LineTo(innerLeftX, height / 2d));
			path.add( new LineTo(innerLeftX, innerTopY));
			
			
			path.add( new LineTo(innerRightX, innerTopY));
			path.add( new LineTo(innerRightX, height / 2d));
			
			
			path.add( new LineTo(midLeftX, height / 2d));
			path.add( new LineTo(stepLeftX, stepTopY));
			
			
			path.add( new LineTo(stepLeftX, stepMidY));
			path.add( new LineTo(stepRightX, stepMidY));
			
			path.add( new LineTo(stepRightX, stepBottomY));
			path.add( new ClosePath());
			
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.DarkenLess;
			path.stroked = false;
			
			// Step
			path.add( new MoveTo(stepLeftX, stepTopY));
			path.add( new LineTo(stepLeftX, stepMidY));

			path.add( new LineTo(stepRightX, stepMidY));
			path.add( new LineTo(stepRightX, stepBottomY));
			path.add( new ClosePath());
			
			// Inside
			path.add( new MoveTo(innerLeftX, height / 2d));
			path.add( new LineTo(innerLeftX, innerTopY));
			
			path.add( new LineTo(rightX, innerTopY));
			path.add( new LineTo(rightX, bottomY));
			path.add( new LineTo(innerRightEdgeX, bottomY));
			
			
			path.add( new LineTo(innerRightEdgeX, innerTopY));
			path.add( new LineTo(innerRightX, innerTopY));
			path.add( new LineTo(innerRightX, height / 2d));
			path.add( new ClosePath());
			
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.Darken;
			path.stroked = false;
			path.add( new MoveTo(width / 2d, topY));
			path.add( new LineTo(leftX, height / 2d));
			path.add( new LineTo(midLeftX, height / 2d));
			path.add( new ClosePath());
			
			// The door rectangle is filled here with Darken instead of the body's DarkenLess.
			path.add( new MoveTo(rightX, bottomY));
			path.add( new LineTo(innerRightEdgeX, bottomY));
			
			
			path.add( new LineTo(innerRightEdgeX, innerTopY));
			path.add( new LineTo(rightX, innerTopY));
			path.add( new ClosePath());
			
			result.add(path);
		}
		
		{
			GeomPath path = new GeomPath();
			path.extrusionOk = false;
			path.mode = ShadeMode.None;
			path.add( new MoveTo(width / 2d, topY));
			path.add( new LineTo(stepRightX, stepBottomY));
			path.add( new LineTo(stepRightX, stepMidY));
			path.add( new LineTo(stepLeftX, stepMidY));
			path.add( new LineTo(stepLeftX, stepTopY));
			path.add( new LineTo(midLeftX, height / 2d));
			path.add( new LineTo(innerRightX, height / 2d));
			path.add( new LineTo(innerRightX, innerTopY));
			path.add( new LineTo(innerLeftX, innerTopY));
			path.add( new LineTo(innerLeftX, height / 2d));
			path.add( new LineTo(leftX, height / 2d));
			path.add( new ClosePath());
			
			// Three open subpaths follow, none closed: the step's lower edge where it meets the
			// roof, the eave line between roof and body, and the door's three sides.
			path.add( new MoveTo(stepRightX, stepBottomY));
			path.add( new LineTo(stepLeftX, stepTopY));
			
			path.add( new MoveTo(innerRightX, height / 2d));
			path.add( new LineTo(innerLeftX, height / 2d));
			
			path.add( new MoveTo(rightX, innerTopY));
			path.add( new LineTo(rightX, bottomY));
			path.add( new LineTo(innerRightEdgeX, bottomY));
			path.add( new LineTo(innerRightEdgeX, innerTopY));
			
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
