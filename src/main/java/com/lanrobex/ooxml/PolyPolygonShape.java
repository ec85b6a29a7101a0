/*
 * Reads several point lists from one record and draws them as one combined path; subclasses choose
 * the point encoding and, through isClosed, whether each subpath is closed and filled.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public abstract class PolyPolygonShape extends EnumValue
{
	protected PolyPolygonShape(int type)
	{
		super(type);
	}

	protected Rect bounds;
	protected int[] pointCounts;
	protected Point[][] points;

	protected boolean isClosed()
	{
		return false;
	}

	protected abstract Point[] readPoints(DataSource s, int numPoints) throws IOException;

	/**
	 * Each subpath opens with moveTo at its first point and joins the rest with lineTo. A closed
	 * shape is filled from a copy of the path, and the original is then stroked.
	 */
	@Override
	public final void draw(BitmapRenderer renderer)
	{
		Path p = new Path();
		p.setFillType(renderer.getFillType());
		for (int i = 0; i < pointCounts.length; i++)
		{
			Path subPath = new Path();
			subPath.setFillType(renderer.getFillType());
			for (int j = 0; j < pointCounts[i]; j++)
			{
				Point pt = points[i][j];
				if (j <= 0)
				{
					subPath.moveTo(pt.x, pt.y);
				}
				else
				{
					subPath.lineTo(pt.x, pt.y);
				}
			}

			boolean closed = this.isClosed();
			if (closed)
			{
				subPath.close();
			}
			p.addPath(subPath);
		}
		if (isClosed())
		{
			renderer.fillPath(new Path(p), true);
		}
		renderer.strokePath(p, true);
	}

	/**
	 * All polygon counts precede the points, so every count is read before any points. Checks
	 * allow 4 bytes per count and per point against size, using long math to avoid overflow: with
	 * size 100 and counts 10 and 16, the running total reaches 26, and 104 exceeds 100.
	 */
	@Override
	public void readFrom(DataSource s, int size) throws IOException
	{
		bounds = s.readRect();
		int polygonCount = s.readUnsignedInt();
		// total number of points, not needed since the per-polygon counts follow
		s.readUnsignedInt();
		if (polygonCount < 0 || (long) polygonCount * 4 > size)
		{
			throw new IOException("Invalid polygon count: " + polygonCount);
		}

		pointCounts = new int[polygonCount];
		points = new Point[polygonCount][];
		long totalPoints = 0;
		for (int i = 0; i < polygonCount; i++)
		{
			pointCounts[i] = s.readUnsignedInt();
			totalPoints += pointCounts[i];
			if (pointCounts[i] < 0 || totalPoints * 4 > size)
			{
				throw new IOException("Invalid point count: " + pointCounts[i]);
			}
			points[i] = new Point[pointCounts[i]];
		}

		for (int i = 0; i < polygonCount; i++)
		{
			points[i] = readPoints(s, pointCounts[i]);
		}
	}
}
