/*
 * Builds one closed outline from five adjust values on a 100000 scale, turned into lengths through
 * the shorter side or the height. The constructors only store the adjusts, with defaults 25000,
 * 25000, 25000, 43750 and 75000. updateGuides clamps them in a fixed chain and derives the guide
 * fields. getPaths only reads those fields, so updateGuides must run after any size or adjust
 * change and before paths are built. getBounds covers the full width and height, truncated to int.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FiveAdjustGeometry extends ShapeBase
{
	private double bottomY;
	private double rightEdge;
	private double halfCorner;
	private double centerY;
	private double adjust4 = 43750.0d;
	private double topEdge;
	private double lowerGuide;
	private double leftOffset;
	private double adjust3 = 25000.0d;
	private double minAdjust;
	private double maxAdjust;
	private double cornerSize;
	private double topOffset;
	private double adjust2 = 25000.0d;
	private double adjust1 = 25000.0d;
	private double adjustMax;
	private double leftInner;
	private double adjustLimit;
	private double innerRight;

	private double rightBound;

	private double rightInset;

	private double adjust5 = 75000.0d;

	public FiveAdjustGeometry(final double adjustA, final double adjustB, final double adjustC, final double adjustD,
			final double adjustE)
	{
		this();
		adjust1 = adjustA;
		adjust2 = adjustB;
		adjust3 = adjustC;
		adjust4 = adjustD;
		adjust5 = adjustE;
	}

	public FiveAdjustGeometry()
	{
	}

	/**
	 * Keys adj1 to adj5 override the defaults; absent keys or null values keep them, and other
	 * keys are ignored.
	 */
	public FiveAdjustGeometry(final Map<String, Double> adjusts)
	{
		this();

		{
			Double value = adjusts.get("adj1");
			if (null != value)
			{
				adjust1 = value;
			}
			value = adjusts.get("adj2");
			if (null != value)
			{
				adjust2 = value;
			}
			value = adjusts.get("adj3");
			if (null != value)
			{
				adjust3 = value;
			}
			value = adjusts.get("adj4");
			if (null != value)
			{
				adjust4 = value;
			}
			value = adjusts.get("adj5");
			if (null != value)
			{
				adjust5 = value;
			}
		}
	}

	@Override
	public final Rectangle getBounds()
	{
		return new Rectangle(0, 0, (int) width, (int) height);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
		final List<ShapePath> pth = new ArrayList<ShapePath>();

		final ShapePath lines = new ShapePath();
		lines.add(new MoveToSegment(0.0, height));
		lines.add(new LineSegment(0.0, leftOffset));
		lines.add(new ArcToSegment(leftOffset, leftOffset, 10800000.0d, 5400000.0d));
		lines.add(new LineSegment(rightInset, 0.0));
		lines.add(new ArcToSegment(leftOffset, leftOffset, 16200000.0d, 5400000.0d));
		lines.add(new LineSegment(rightBound, bottomY));
		lines.add(new LineSegment(width, bottomY));
		lines.add(new LineSegment(rightEdge, lowerGuide));
		lines.add(new LineSegment(innerRight, bottomY));
		lines.add(new LineSegment(leftInner, bottomY));
		lines.add(new LineSegment(leftInner, topEdge));
		lines.add(new ArcToSegment(topOffset, topOffset, 0.0, -5400000.0d));
		lines.add(new LineSegment(topEdge, cornerSize));
		lines.add(new ArcToSegment(topOffset, topOffset, 16200000.0d, -5400000.0d));
		lines.add(new LineSegment(cornerSize, height));
		lines.add(new ClosePathSegment());

		pth.add(lines);
		return pth;
	}

	@Override
	public final void updateGuides()
	{
		// Clamp order matters because each bound is built from values clamped before it: adj2 to
		// [0, 25000], adj1 to [0, 2 * adj2], adj3 to [0, maxAdjust], adj5 to [minAdjust, 100000],
		// and adj4 last to [0, adjustLimit].
		double adj2Value = adjust2;
		adj2Value = adj2Value < 0.0d ? 0.0d : adj2Value > 25000.0d ? 25000.0d : adj2Value;
		adjustMax = (adj2Value * 2.0d) / 1.0d;
		double adj1Value = adjust1;
		adj1Value = adj1Value < 0.0d ? 0.0d : adj1Value > adjustMax ? adjustMax : adj1Value;
		// With width 200 and height 100 (shorter side 100), adj1 25000 gives (100000 - 25000) *
		// 100 / 100 = 75000. All values are double, so a zero height yields NaN or infinity here
		// instead of throwing.
		maxAdjust =
				(100000.0d - ((Math.min(width, height) * adj1Value) / height)) * height / Math.min(width, height);
		double adj3Value = adjust3;
		adj3Value = adj3Value < 0.0d ? 0.0d : adj3Value > maxAdjust ? maxAdjust : adj3Value;
		minAdjust = ((adj3Value + adj1Value) - 0.0d) * Math.min(width, height) / height;
		double adj5Value = adjust5;
		adj5Value = adj5Value < minAdjust ? minAdjust : adj5Value > 100000.0d ? 100000.0d : adj5Value;

		// Each length is the shorter side times a clamped adjust over 100000. With the defaults
		// and shorter side 100, cornerSize and arrowOffset are both 25, and halfCorner is 12.5.
		cornerSize = (Math.min(width, height) * adj1Value) / 100000.0d;

		final double arrowOffset = (Math.min(width, height) * adj2Value) / 100000.0d;

		halfCorner = ((cornerSize * 1.0d) / 2.0d);

		final double arrowShift = ((arrowOffset + 0.0d) - halfCorner);

		lowerGuide = ((height * adj5Value) / 100000.0d);

		final double headSize = (Math.min(width, height) * adj3Value) / 100000.0d;

		// With the defaults at 200 by 100, lowerGuide is 75 and the head size 25, so bottomY is 50
		// and rightBound is 200 - 12.5 = 187.5.
		bottomY = (lowerGuide + 0.0d) - headSize;
		rightBound = ((width + 0.0d) - arrowShift);

		// adjustLimit keeps leftOffset within half of rightBound and within bottomY. The example
		// gives min(93.75, 50) * 100000 / 100 = 50000, so the default adj4 43750 passes and
		// leftOffset is 43.75.
		adjustLimit = (Math.min((rightBound * 1.0d) / 2.0d, bottomY) * 100000.0d) / Math.min(width, height);

		double adj4Value = adjust4;
		adj4Value = adj4Value < 0.0d ? 0.0d : adj4Value > adjustLimit ? adjustLimit : adj4Value;

		leftOffset = (Math.min(width, height) * adj4Value) / 100000.0d;
		// topOffset is held at zero or above for when leftOffset is smaller than cornerSize. The
		// example gives topOffset 18.75, topEdge 43.75, rightEdge 175, innerRight 150, leftInner
		// 162.5 and rightInset 143.75.
		topOffset = Math.max((leftOffset + 0.0d) - cornerSize, 0.0d);
		topEdge = ((cornerSize + topOffset) - 0.0d);
		rightEdge = ((width + 0.0d) - arrowOffset);
		innerRight = ((rightEdge + 0.0d) - arrowOffset);
		leftInner = ((innerRight + arrowShift) - 0.0d);
		rightInset = ((rightBound + 0.0d) - leftOffset);
		centerY = ((cornerSize + leftInner) / 2.0d);
	}
}
