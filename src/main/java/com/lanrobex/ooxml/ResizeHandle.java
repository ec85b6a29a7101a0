/*
 * Lists the handles of a selection box and the point under a touch. resizeHandles is in the same
 * order as the ten points built by TransformHandle.setPoints, so findAt can turn a point's index
 * into its handle. Each constant stores a cursor type and two related point indices, and None
 * stands for no hit.
 */
package com.lanrobex.ooxml;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The {@code ResizeHandle} enumerator gives viewer components easy access to
 * individual resize handles.
 */
public enum ResizeHandle {

	/**
	 * For the eight edge and corner handles, the first number matches the handle's index in
	 * resizeHandles. A -1 means that handle has no point of that kind.
	 */
	TopLeft(0, 2, 6, "左上角"), TopMid(1, -1, 5, "中上角"), TopRight(2, 0, 4,
			"右上角"), BottomLeft(6, 4, 0, "左下角"), BottomMid(5, -1, 1,
			"中下角,改变高度"), BottomRight(4, 6, 2, "右下角,改变宽高"), LeftMid(7, 3, -1,
			"左中角"), RightMid(3, 7, -1, "右中角,改变宽度"), Center(8, 8, 8, "中间"), Rotate(9,
			9, 9, "旋转"), None(10, 100, 100, 100, false, "");

	/**
	 * The order must stay in step with the point order in TransformHandle.setPoints, because
	 * findAt turns a point's index into an entry here.
	 */
	static ResizeHandle[] resizeHandles = { TopLeft, TopMid, TopRight,
			RightMid, BottomRight, BottomMid, BottomLeft, LeftMid, Center,
			Rotate, };

	private String label;
	private boolean resizable = false;
	private int cursorType = 0;
	private int oppositeHandle = 0;
	private int sideHandle = 0;

	ResizeHandle(int cursor, int oppositePoint, int sidePoint, String label) {
		resizable = true;
		this.label = label;
		this.cursorType = cursor;
		this.oppositeHandle = oppositePoint;
		this.sideHandle = sidePoint;
	}

	/**
	 * This constructor uses only label. Cursor, opposite and side are set to 100 and the handle is
	 * marked not resizable, whatever arguments are passed.
	 */
	ResizeHandle(int cursor, int oppositePoint, int sidePoint, int parse,
			boolean resize, String label) {
		cursorType = 100;
		resizable = false;
		this.label = label;
		oppositeHandle = 100;
		sideHandle = 100;
	}

	public final boolean isResizable() {
		return resizable;
	}

	public static ResizeHandle findAt(Point[] handles, int x, int y,
			int tol) {
		// The test area is a square with sides of 2*tol around x and y. Rect.contains leaves out
		// the right and bottom edges, so with x = 100 and tol = 5 only point x values from 95 to
		// 104 count. The first point that matches wins.
		Rect r = new Rect(x - tol, y - tol, x + tol, y + tol);
		int i = 0;
		for (Point p : handles) {
			if (r.contains(p.x, p.y)) {
				return resizeHandles[i];
			}

			i++;
		}
		return None;
	}

	public final int getCursorType() {
		return this.cursorType;
	}

	public final int getOppositeHandle() {
		return this.oppositeHandle;
	}

	public final int getSideHandle() {
		return this.sideHandle;
	}

}
