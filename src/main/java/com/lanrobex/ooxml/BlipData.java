package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class BlipData {
	public int[] data;
	public static BlipData create(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public byte[] getBytes() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int[] getData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static String getExtension(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setData(byte[] p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setOffset(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(StreamWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeTo(StreamWriter p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
