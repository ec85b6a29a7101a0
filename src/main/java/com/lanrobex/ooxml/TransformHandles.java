/*
 * Builds the frame geometry for a transformed shape from corner points indexed by Handle.
 * buildOutline appends a closed quadrilateral, and optionally a stem from the top edge midpoint to
 * the rotate point. buildHandleRects places a rectangle around each of the ten handle positions.
 * Both return false without writing anything when corners is null or shorter than the ten Handle
 * values.
 */
package com.lanrobex.ooxml;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

public final class TransformHandles{
	/**
	 * Only slots 0, 2, 4, 6 and 9 are read. The outline runs top-left, top-right, bottom-right,
	 * bottom-left and back. Contours are appended, so anything already in path stays.
	 */
	public static boolean buildOutline(Path path, Point[] corners, boolean showRotateHandle)
	{
		if (corners == null || corners.length < Handle.values().length)
		{
			return false;
		}
		Point topLeft = corners[Handle.TopLeft.getIndex()];
		Point topRight = corners[Handle.TopRight.getIndex()];
		Point bottomLeft = corners[Handle.BottomLeft.getIndex()];
		Point bottomRight = corners[Handle.BottomRight.getIndex()];
		Point third = corners[Handle.Rotate.getIndex()];
		// Integer midpoint that truncates toward zero: x values 3 and 4 give 3.
		Point topCenter = new Point((topLeft.x + topRight.x) / 2, (topLeft.y + topRight.y) / 2);

		path.moveTo(topLeft.x, topLeft.y);
		path.lineTo(topRight.x, topRight.y);
		path.lineTo(bottomRight.x, bottomRight.y);
		path.lineTo(bottomLeft.x, bottomLeft.y);
		path.lineTo(topLeft.x, topLeft.y);

		if (showRotateHandle)
		{
			path.moveTo(topCenter.x, topCenter.y);
			path.lineTo(third.x, third.y);
		}
		return true;
	}
	
	/**
	 * rects must have at least ten slots. Each rectangle spans 2*w2 by 2*h2 around its point. Edge
	 * midpoints and the centre are computed from the corners, not read from corners.
	 */
	public static boolean buildHandleRects(Rect[] rects, Point[] corners, int w2, int h2){
		if (corners == null || corners.length < Handle.values().length)
		{
			return false;
		}
		
		Point topLeft = corners[Handle.TopLeft.getIndex()];
		Point topRight = corners[Handle.TopRight.getIndex()];
		Point bottomLeft = corners[Handle.BottomLeft.getIndex()];
		Point bottomRight = corners[Handle.BottomRight.getIndex()];
		Point third = corners[Handle.Rotate.getIndex()];
		Point topCenter = new Point((topLeft.x + topRight.x) / 2, (topLeft.y + topRight.y) / 2);
		Point bottomCenter = new Point((bottomLeft.x + bottomRight.x) / 2, (bottomLeft.y + bottomRight.y) / 2);
		// The centre is taken from the top-left to bottom-right diagonal: (0,0) and (100,50) give
		// (50,25), so with w2=h2=10 the Mid rectangle is (40,15,60,35).
		Point center = new Point((topLeft.x + bottomRight.x) / 2, (topLeft.y + bottomRight.y) / 2);
		Point leftCenter = new Point((topLeft.x + bottomLeft.x) / 2, (topLeft.y + bottomLeft.y) / 2);
		Point rightCenter = new Point((topRight.x + bottomRight.x) / 2, (topRight.y + bottomRight.y) / 2);

		rects[Handle.TopLeft.getIndex()] = new Rect(topLeft.x - w2, topLeft.y - h2, topLeft.x + w2,
				topLeft.y + h2);
		rects[Handle.TopMid.getIndex()] = new Rect(topCenter.x - w2, topCenter.y - h2, topCenter.x
				+ w2, topCenter.y + h2);
		rects[Handle.TopRight.getIndex()] = new Rect(topRight.x - w2, topRight.y - h2, topRight.x
				+ w2, topRight.y + h2);
		rects[Handle.RightMid.getIndex()] = new Rect(rightCenter.x - w2, rightCenter.y - h2,
				rightCenter.x + w2, rightCenter.y + h2);
		rects[Handle.BottomRight.getIndex()] = new Rect(bottomRight.x - w2, bottomRight.y - h2,
				bottomRight.x + w2, bottomRight.y + h2);
		rects[Handle.BottomMid.getIndex()] = new Rect(bottomCenter.x - w2, bottomCenter.y - h2,
				bottomCenter.x + w2, bottomCenter.y + h2);
		rects[Handle.BottomLeft.getIndex()] = new Rect(bottomLeft.x - w2, bottomLeft.y - h2,
				bottomLeft.x + w2, bottomLeft.y + h2);
		rects[Handle.LeftMid.getIndex()] = new Rect(leftCenter.x - w2, leftCenter.y - h2,
				leftCenter.x + w2, leftCenter.y + h2);
		rects[Handle.Mid.getIndex()] = new Rect(center.x - w2, center.y - h2, center.x + w2,
				center.y + h2);
		rects[Handle.Rotate.getIndex()] = new Rect(third.x - w2, third.y - h2, third.x + w2,
				third.y + h2);
		return true;
	}
		
	/**
	 * Slots run clockwise from the top-left corner: corners are 0, 2, 4 and 6, edge midpoints are
	 * 1, 3, 5 and 7, the centre is 8 and the rotate point is 9.
	 */
	public enum Handle {

		TopLeft(0), TopMid(1), TopRight(2), LeftMid(7), Mid(8), RightMid(3), BottomLeft(6), BottomMid(
				5), BottomRight(4), Rotate(9);

		int index;

		private Handle(int index) {
			this.index = index;
		}

		public final int getIndex() {
			return index;
		}
	}
}
