/*
 * Builds a twelve-pointed star inside the inherited width-by-height box. updateGuides clamps
 * adjust to 0..50000 and places twelve outer points on the ellipse that touches the box edges, 30°
 * apart. It places twelve inner points on a smaller concentric ellipse, offset by 15°. getPaths
 * joins all 24 points, alternating outer and inner, into one closed path. getTextRect reuses two
 * inner points as its corners, and because the getters read only fields, updateGuides must run
 * first.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Star12Preset extends ShapeBase
{
	// adj: 0-50000
	//Default 37500
	private double adjust = 37500;
	
	private double centerY;
	private double rightX;
	private double rightLowerY;
	private double quarterX;
	private double lowerY;
	private double upperLeftX;
	private double upperLeftY;
	private double leftX;
	private double leftY;
	private double upperRightX;
	private double upperRightY;
	private double topLeftX;
	private double topLeftY;
	private double lowLeftX;
	private double lowLeftY;
	private double lowRightX;
	private double topRightX;
	private double topRightY;
	private double lowRightY;

	public Star12Preset(double adjust)
	{
		this();
		this.adjust = adjust;
	}

	public Star12Preset()
	{
	}

	/**
	 * Only the key adj is read; a missing key keeps the default 37500.
	 */
	public Star12Preset(Map<String, Double> avLst)
	{
		this();
		Double adj = avLst.get("adj");
		if (adj != null)
		{
			this.adjust = adj;
		}
	}

	@Override
	public final PresetShapeBounds getTextRect()
	{
		return new PresetShapeBounds((int)leftX, (int)leftY, (int)upperRightX, (int)upperRightY);
	}

	@Override
	public final List<GeomPath> getPaths()
	{
		List<GeomPath> ret = new ArrayList<>();
		GeomPath p;

		//0.
		p = new GeomPath();
		{
			p.add(new MoveTo(0, height / 2));
			p.add(new LineTo(topLeftX, topLeftY));
			p.add(new LineTo(upperLeftX, height / 4));
			p.add(new LineTo(leftX, leftY));
			p.add(new LineTo(width / 4, upperLeftY));
			p.add(new LineTo(lowLeftX, lowLeftY));
			p.add(new LineTo(width / 2, 0));
			p.add(new LineTo(lowRightX, lowLeftY));
			p.add(new LineTo(quarterX, upperLeftY));
			p.add(new LineTo(upperRightX, leftY));
			p.add(new LineTo(rightX, height / 4));
			p.add(new LineTo(topRightX, topLeftY));
			p.add(new LineTo(width, height / 2));
			p.add(new LineTo(topRightX, topRightY));
			p.add(new LineTo(rightX, rightLowerY));
			p.add(new LineTo(upperRightX, upperRightY));
			p.add(new LineTo(quarterX, lowerY));
			p.add(new LineTo(lowRightX, lowRightY));
			p.add(new LineTo(width / 2, height));
			p.add(new LineTo(lowLeftX, lowRightY));
			p.add(new LineTo(width / 4, lowerY));
			p.add(new LineTo(leftX, upperRightY));
			p.add(new LineTo(upperLeftX, rightLowerY));
			p.add(new LineTo(topLeftX, topRightY));
			p.add(new ClosePath());
		}
		ret.add(p);

		return ret;
	}

	@Override
	public final void updateGuides()
	{
		//minAdj(0), maxAdj(50000)
		double a1 = adjust;
		if (a1 < 0)
		{
			a1 = 0;
		}
		else if (a1 > 50000)
		{
			a1 = 50000;
		}

		// outer points
		double gReg1;
		{
			// cos 30° equals sin 60°, so gReg1 and gReg2 are the same fraction of their half-axes.
			// They give the outer points nearest the left and right, and nearest the top and
			// bottom.
			gReg1 = width / 2 * Math.cos(Math.toRadians(30));
		}

		double gReg2;
		{
			double p = height / 2;
			gReg2 = p * Math.sin(Math.toRadians(60));
		}

		{
			upperLeftX = width / 2 + 0 - gReg1;
		}

		{
			// The quarter and three-quarter lines are exact outer positions: w/2 + w/2·cos 60° is
			// 3w/4, and h/2 + h/2·sin 30° is 3h/4.
			quarterX = width * 3 / 4;
		}

		{
			rightX = width / 2 + gReg1 - 0;
		}

		{
			upperLeftY = height / 2 + 0 - gReg2;
		}

		{
			rightLowerY = height * 3 / 4;
		}

		{
			lowerY = height / 2 + gReg2 - 0;
		}

		// inner radii
		double dmx;
		double dmy;
		{
			double p = width / 2;
			// dmx and dmy are the inner ellipse's half-axes. adj 50000 makes them equal to the
			// outer half-axes, adj 0 collapses every inner point to the centre, and the default
			// gives three quarters.
			dmx = p * a1 / 50000;
		}
		{
			double p = height / 2;
			dmy = p * a1 / 50000;
		}

		// inner points
		{
			// Example: width and height 200 with the default adjust give dmx = dmy = 75. Then
			// leftX and leftY are about 46.97 and upperRightX and upperRightY about 153.03, so the
			// text rectangle truncates to 46..153.
			double dx1 = Math.cos(Math.toRadians(15)) * dmx;
			double dx2 = Math.cos(Math.toRadians(45)) * dmx;
			double dx3 = dmx * Math.cos(Math.toRadians(75));
			double dy1 = Math.sin(Math.toRadians(75)) * dmy;
			double dy2 = Math.sin(Math.toRadians(45)) * dmy;
			double dy3 = Math.sin(Math.toRadians(15)) * dmy;

			topLeftX = width / 2 + 0 - dx1;
			leftX = width / 2 + 0 - dx2;
			lowLeftX = width / 2 + 0 - dx3;
			lowRightX = width / 2 + dx3 - 0;
			upperRightX = width / 2 + dx2 - 0;
			topRightX = width / 2 + dx1 - 0;

			lowLeftY = height / 2 + 0 - dy1;
			leftY = height / 2 + 0 - dy2;
			topLeftY = height / 2 + 0 - dy3;
			topRightY = height / 2 + dy3 - 0;
			upperRightY = height / 2 + dy2 - 0;
			lowRightY = height / 2 + dy1 - 0;
		}

		{
			centerY = height / 2 + 0 - dmy;
		}
	}
}
