package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ShapeRecord extends EscherContainer {
	public ShapeRecord() {
		
	}
	public ShapeRecord(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object getBlipData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBlipIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getBottom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte[] getData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte getDataA() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte getDataB() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte getDataC() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte getDataD() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte getGroupId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getInstance() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLeft() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getLength() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getPictureOffset() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRight() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getShapeId() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getTop() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte[] getUid() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getVersion() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void read(DataSource p0, int p1) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setCount(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setFlags(short p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setInstance(byte p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setLength(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setSize(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setUid(byte[] p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setVersion(byte p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
