package com.lanrobex.internal;

import android.graphics.Rect;
import com.lanrobex.ooxml.TextRun;
import com.lanrobex.ooxml.Width;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class DrawingObject {
	public void clearChanged() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getAroundType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBottomInset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Rect getBounds() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getGeometry() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getHeight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLeftInset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getPositionX() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getPositionY() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRightInset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getTextBody() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextRun getTextRun() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getTopInset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getTransform() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getWidth() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getWrapFormat() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getWrapStyle() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasTextBody() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasTextbox() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isChanged() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object isFloating() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isInlineObject() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object isRotated90() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFlipH(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFlipV(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLeft(Width p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setName(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTop(Width p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object show() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
