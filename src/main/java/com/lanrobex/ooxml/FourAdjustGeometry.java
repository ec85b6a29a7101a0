/*
 * Produces one closed outline, mirror-symmetric about width/2 with points at the top and bottom
 * centre, plus a bounds rectangle over its middle band. The constructors only record the four
 * adjusts, with defaults 25000, 25000, 25000 and 48123, either from arguments or from a map keyed
 * adj1 to adj4. updateGuides clamps the adjusts in order and writes every guide field.
 */
package com.lanrobex.ooxml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Outline built from four adjust values scaled against the shorter side. updateGuides must run
 * after any size or adjust change, because getPaths and getBounds only read the guide fields it
 * sets.
 */
public class FourAdjustGeometry extends ShapeBase
{
	private double bottomGuide;
	private double upperY;
	private double scaleMax;
	private double innerLeft;
	private double innerRight;
	private double adjust4 = 48123.0d;
	private double adjustLimit;
	private double lowerY;
	private double adjust3 = 25000.0d;
	private double topGuide;
	private double maxGuide;
	private double adjust2 = 25000.0d;
	private double adjust1 = 25000.0d;
	private double adjustMax;
	private double leftGuide;

	private double rightGuide;

	public FourAdjustGeometry(final double adjusta, final double adjustb, final double adjustc, final double adjustd)
	{
		this();
		adjust1 = adjusta;
		adjust2 = adjustb;
		adjust3 = adjustc;
		adjust4 = adjustd;
	}

	public FourAdjustGeometry()
	{
	}

	/**
	 * Absent keys or null values keep the field defaults; other keys are ignored.
	 */
	public FourAdjustGeometry(final Map<String, Double> adjusts)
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
		}
	}

	@Override
	public final Rectangle getBounds()
	{
		// The vertical extent comes from upperY and lowerY, both truncated to int, rather than
		// from 0 and height.
		return new Rectangle(0, (int) upperY, (int) width, (int) lowerY);
	}

	@Override
	public final List<ShapePath> getPaths()
	{
		final List<ShapePath> pths = new ArrayList<ShapePath>();

		final ShapePath lines = new ShapePath();
		// Every point left of width/2 has a mirror on the right, since leftGuide/rightGuide and
		// innerLeft/innerRight are width/2 minus and plus the same offsets.
		lines.add(new MoveToSegment(0.0, upperY));
		lines.add(new LineSegment(leftGuide, upperY));
		lines.add(new LineSegment(leftGuide, topGuide));
		lines.add(new LineSegment(innerLeft, topGuide));
		lines.add(new LineSegment(width / 2.0d, 0.0));
		lines.add(new LineSegment(innerRight, topGuide));
		lines.add(new LineSegment(rightGuide, topGuide));
		lines.add(new LineSegment(rightGuide, upperY));
		lines.add(new LineSegment(width, upperY));
		lines.add(new LineSegment(width, lowerY));
		lines.add(new LineSegment(rightGuide, lowerY));
		lines.add(new LineSegment(rightGuide, bottomGuide));
		lines.add(new LineSegment(innerRight, bottomGuide));
		lines.add(new LineSegment(width / 2.0d, height));
		lines.add(new LineSegment(innerLeft, bottomGuide));
		lines.add(new LineSegment(leftGuide, bottomGuide));
		lines.add(new LineSegment(leftGuide, lowerY));
		lines.add(new LineSegment(0.0, lowerY));
		lines.add(new ClosePathSegment());

		pths.add(lines);
		return pths;
	}

	@Override
	public final void updateGuides()
	{
		// maxGuide and scaleMax bound adj2 and adj3 so that innerOffset cannot pass width/2 and
		// topGuide cannot pass height/2. With width 200 and height 100 (shorter side 100),
		// maxGuide is 100000 and scaleMax is 50000.
		maxGuide = (width * 50000.0d) / Math.min(width, height);
		double adj2Value = adjust2;
		adj2Value = adj2Value < 0.0d ? 0.0d : adj2Value > maxGuide ? maxGuide : adj2Value;
		// adj1 is capped at twice adj2 and guideOffset divides by 200000, so guideOffset never
		// exceeds innerOffset and leftGuide/rightGuide stay between innerLeft and innerRight.
		adjustMax = (adj2Value * 2.0d) / 1.0d;
		double adj1Value = adjust1;
		adj1Value = adj1Value < 0.0d ? 0.0d : adj1Value > adjustMax ? adjustMax : adj1Value;
		scaleMax = (height * 50000.0d) / Math.min(width, height);
		double adj3Value = adjust3;
		adj3Value = adj3Value < 0.0d ? 0.0d : adj3Value > scaleMax ? scaleMax : adj3Value;
		// adjustLimit keeps upperY and lowerY between topGuide and bottomGuide. The example gives
		// 100000 - 100 * 25000 / 50 = 50000, so the default 48123 is kept.
		adjustLimit = 100000.0d - (Math.min(width, height) * adj3Value / (height / 2.0d));
		double adj4Value = adjust4;
		adj4Value = adj4Value < 0.0d ? 0.0d : adj4Value > adjustLimit ? adjustLimit : adj4Value;

		final double innerOffset = (Math.min(width, height) * adj2Value) / 100000.0d;
		final double guideOffset = (Math.min(width, height) * adj1Value) / 200000.0d;

		// In the example, innerOffset 25 and guideOffset 12.5 give x guides 75, 87.5, 112.5 and
		// 125, and topGuide 25 gives bottomGuide 75. verticalOffset is 100 * 48123 / 200000 =
		// 24.0615, so upperY is 25.9385 and lowerY is 74.0615.
		innerLeft = ((width / 2.0d) + 0.0d) - innerOffset;
		leftGuide = (width / 2.0d) + 0.0d - guideOffset;
		rightGuide = ((width / 2.0d + guideOffset) - 0.0d);
		innerRight = ((width / 2.0d + innerOffset) - 0.0d);
		topGuide = (Math.min(width, height) * adj3Value) / 100000.0d;
		bottomGuide = (height + 0.0d) - topGuide;
		final double verticalOffset = (height * adj4Value) / 200000.0d;
		upperY = (height / 2.0d) + 0.0d - verticalOffset;
		lowerY = ((height / 2.0d + verticalOffset) - 0.0d);
	}
}
