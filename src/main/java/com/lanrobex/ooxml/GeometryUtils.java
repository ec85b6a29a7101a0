/*
 * Small geometry helpers on floats and points: straight-line distance, a signed angle in degrees
 * between two points, and a short sleep that keeps the thread's interrupt flag set if interrupted.
 */
package com.lanrobex.ooxml;

import android.graphics.Point;

public final class GeometryUtils {

	public static float distance(float x1, float y1, float x2, float y2) {
		float dx = x1 - x2;
		float dy = y1 - y2;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * asin of dx over the distance gives -90 to 90 degrees; the sign checks then widen that by
	 * quadrant. For p1 (0,10) and p2 (0,0): dx 0, dy 10, asin gives 0, and the dx<=0, dy>=0 branch
	 * returns -180. Equal points give 0/0, hence NaN, and return 0.
	 */
	public static float angleBetween(Point p1, Point p2) {
		float x1 = p1.x;
		float y1 = p1.y;
		float x2 = p2.x;
		float y2 = p2.y;

		float dx = x1 - x2;
		float dy = y1 - y2;

		double distance = Math.sqrt(dx * dx + dy * dy);

		float angleUnormalized = (float) Math.toDegrees(Math.asin(dx / distance));

		if (Float.isNaN(angleUnormalized)) {
			return 0;
		} else {
			if (dx >= 0 && dy <= 0 || dx <= 0 && dy <= 0) {
				return angleUnormalized;
			} else if (dx <= 0 && dy >= 0) {
				return -180 - angleUnormalized;
			} else if (dx >= 0 && dy >= 0) {
				return 180 - angleUnormalized;
			} else {
				return 0;
			}
		}
	}

	// Always sleeps 100 ms; the argument is not used.
	public static  void pause(int msSecond){
		try{
			Thread.sleep(100);
		}catch(InterruptedException exp){
			Thread.currentThread().interrupt();
			
		}
		
	}
}
