package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeAnchor extends ShapeAnchor2 {
	public ShapeStyle2 effectStyleRef;
	public ShapeStyle2 fillStyleRef;
	public ShapeStyle2 firstBorder;
	public ShapeStyle2 fontStyleRef;
	public ShapeStyle2 fourthBorder;
	public int headerSize;
	public int height;
	public int left;
	public int length;
	public ShapeStyle2 lineStyleRef;
	public int scaleX;
	public int scaleY;
	public ShapeStyle2 secondBorder;
	public ShapeStyle2 thirdBorder;
	public int top;
	public int totalSize;
	public int type;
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
