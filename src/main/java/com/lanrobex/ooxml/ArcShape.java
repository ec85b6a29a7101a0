/*
 * Converts an arc's bounds and two end points into a start angle and sweep, in radians, for
 * subclasses to draw.
 */
package com.lanrobex.ooxml;

import android.graphics.Point;
import android.graphics.RectF;

public abstract class ArcShape extends EnumValue
{
	protected RectF bounds;
	protected Point endPoint;
	protected Point startPoint;

	public ArcShape(int type, RectF bounds, Point endPoint, Point startPoint)
	{
		super(type);
		this.bounds = bounds;
		this.endPoint = endPoint;
		this.startPoint = startPoint;
	}

	/**
	 * atan2 gives the angle from a point toward the bounds' center, so adding PI turns it to point
	 * from center to point: with center (0,0) and start (0,10), atan2(-10,0) is -PI/2 and the
	 * start angle is PI/2. Direction 2 swaps the two points, and the sweep is the raw difference,
	 * which may be negative.
	 */
	protected final float[] computeAngles(BitmapRenderer renderer)
	{
		float start;
		float end;
		if (renderer.getArcDirection() != 2)
		{
			start = (float) Math.atan2(bounds.centerY() - startPoint.y, bounds.centerX() - startPoint.x);
			end = (float) Math.atan2(bounds.centerY() - endPoint.y, bounds.centerX() - endPoint.x);
		}
		else
		{
			start = (float) Math.atan2(bounds.centerY() - endPoint.y, bounds.centerX() - endPoint.x);
			end = (float) Math.atan2(bounds.centerY() - startPoint.y, bounds.centerX() - startPoint.x);
		}
		float sweepAngle = end - start;
		float startAngle = (float) (start + Math.PI);
		return new float[]
		{ startAngle, sweepAngle };
	}

	public final void setGeometry(RectF bounds, Point endPoint, Point startPoint)
	{
		this.bounds = bounds;
		this.endPoint = endPoint;
		this.startPoint = startPoint;
	}
}
