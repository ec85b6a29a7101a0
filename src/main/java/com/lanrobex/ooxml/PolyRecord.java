package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Point;

/** A record of closed polygons: filled with the brush, then outlined with the pen. */
public abstract class PolyRecord extends EnumValue {
	protected int[] counts;
	protected Point[][] polygons;

	public PolyRecord(int type) {
		super(type);
	}

	@Override
	public void draw(BitmapRenderer renderer) {
		Path path = new Path();
		path.setFillType(renderer.getFillType());
		for (int i = 0; i < polygons.length; i++) {
			Point[] points = polygons[i];
			for (int j = 0; j < counts[i]; j++) {
				if (j == 0) {
					path.moveTo(points[j].x, points[j].y);
				} else {
					path.lineTo(points[j].x, points[j].y);
				}
			}
			path.close();
		}
		renderer.fill(new Path(path));
		renderer.stroke(path);
	}
}
