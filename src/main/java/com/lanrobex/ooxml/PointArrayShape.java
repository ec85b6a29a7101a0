/*
 * Stores a point list read from a DataSource, together with its bounds and count, and offers a
 * helper that appends a finished path to the renderer's current path.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public abstract class PointArrayShape extends EnumValue
{
	protected Rect bounds;
	protected int count;
	protected Point[] points;

	public PointArrayShape(int type)
	{
		super(type);
	}

	/**
	 * Does nothing unless the renderer has a path active; the current path is created on first
	 * use, then the given path is appended to it.
	 */
	protected static void addToPath(BitmapRenderer renderer, Path path)
	{
		if (renderer.isPathActive())
		{
			if (renderer.getCurrentPath() == null)
			{
				renderer.setCurrentPath(new Path());
			}
			renderer.getCurrentPath().addPath(path);
		}
	}

	@Override
	public void draw(BitmapRenderer renderer)
	{

	}

	public final int getCount()
	{
		return count;
	}

	public final Point[] getPoints()
	{
		return points;
	}

	public final void readPoints(DataSource s) throws IOException
	{
		bounds = s.readRect();
		count = s.readUnsignedInt();
		points = s.readPoints(count);
	}

	/**
	 * Same layout as readPoints; only the point reader differs.
	 */
	public final void readCompactPoints(DataSource s) throws IOException
	{
		bounds = s.readRect();
		count = s.readUnsignedInt();
		points = s.readShortPoints(count);
	}

	/**
	 * Needs points set by one of the read methods first.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(super.toString());
		for (int i = 0; i < points.length; i++)
		{
			Point p = points[i];
			builder.append(" p: ");
			builder.append(i);
			builder.append(" x ");
			builder.append(p.x);
			builder.append(" y ");
			builder.append(p.y);
		}
		return builder.toString();
	}
}
