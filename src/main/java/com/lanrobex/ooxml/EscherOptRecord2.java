package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class EscherOptRecord2 extends ElementBase2 {
	public EscherOptRecord2() {
		
	}
	public EscherOptRecord2(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public String getName() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getShapeType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasAnchor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFlipHorizontal() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean isFlipVertical() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFlags(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFlipHorizontal(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFlipVertical(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setGroupShape(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setHitTest(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object setInGroup(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setShapeId(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setTypeSet(boolean p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
