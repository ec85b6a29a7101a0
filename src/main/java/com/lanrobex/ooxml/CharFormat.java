package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class CharFormat {
	public ColorIndexStruct colorRecord;
	public short size;
	public ColorValue getAccentColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getBaseline() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getBulletIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getComplexFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getEastAsianFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean getFlag(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getLatinFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public short getSymbolFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasAccentColor() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBaseline() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasBulletIndex() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasComplexFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasEastAsianFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasFlag(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasLatinFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public boolean hasSymbolFont() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int parse(byte[] p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
