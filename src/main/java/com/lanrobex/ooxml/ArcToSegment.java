package com.lanrobex.ooxml;

/**
 * a:arcTo: an elliptic arc that starts at the current point, with radii wR and hR, a start angle
 * and a swing angle in 60000ths of a degree.
 */
public class ArcToSegment extends PathSegment {
	private final double widthRadius;
	private final double heightRadius;
	private final double startAngle;
	private final double swingAngle;
	public ArcToSegment(double wR, double hR, double stAng, double swAng) {
		widthRadius = wR;
		heightRadius = hR;
		startAngle = stAng;
		swingAngle = swAng;
	}
	public double getWidthRadius() {
		return widthRadius;
	}
	public double getHeightRadius() {
		return heightRadius;
	}
	public double getStartAngle() {
		return startAngle;
	}
	public double getSwingAngle() {
		return swingAngle;
	}
}
