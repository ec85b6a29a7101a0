package com.lanrobex.ooxml;

/** An arc on the ellipse inside the box left, top, width, height; angles in 60000ths of a degree. */
public class ArcSegment extends PathSegment {
	private final double left;
	private final double top;
	private final double width;
	private final double height;
	private final double startAngle;
	private final double swingAngle;
	public ArcSegment(double left, double top, double width, double height, double startAngle, double swingAngle) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.startAngle = startAngle;
		this.swingAngle = swingAngle;
	}
	public double getLeft() {
		return left;
	}
	public double getTop() {
		return top;
	}
	public double getWidth() {
		return width;
	}
	public double getHeight() {
		return height;
	}
	public double getStartAngle() {
		return startAngle;
	}
	public double getSwingAngle() {
		return swingAngle;
	}
	/** The end point of the arc. */
	public double getX() {
		double a = Math.toRadians((startAngle + swingAngle) / 60000d);
		return left + width / 2 + width / 2 * Math.cos(a);
	}
	public double getY() {
		double a = Math.toRadians((startAngle + swingAngle) / 60000d);
		return top + height / 2 + height / 2 * Math.sin(a);
	}
}
