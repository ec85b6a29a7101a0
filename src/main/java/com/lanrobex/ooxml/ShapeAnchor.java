package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeAnchor extends ShapeAnchor2 {
	public Object effectStyleRef;
	public Object fillStyleRef;
	public ShapeStyle2 firstBorder;
	public Object fontStyleRef;
	public ShapeStyle2 fourthBorder;
	public int headerSize;
	public int height;
	public int left;
	public Object lineStyleRef;
	public int scaleX;
	public int scaleY;
	public ShapeStyle2 secondBorder;
	public ShapeStyle2 thirdBorder;
	public int top;
	public int totalSize;
	public ShapeType type;
	public int width;
	public ShapeAnchor() {
		
	}
	public ShapeAnchor(DataReader p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
