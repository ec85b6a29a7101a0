package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ArrayCommand {
	public boolean empty;
	public ArrayCommand(short p0, boolean p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte[] getElement(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setCount(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setCountField(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setElement(int p0, byte[] p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setElementCount(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setElementSize(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLength(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setStride(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
