package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class SprmReaderBase {
	protected CharMap documentContext;
	protected CharMap charMap;
	public SprmReaderBase(CharMap p0) {
		this.documentContext = p0;
		this.charMap = p0;
	}
	public static void applyCompactValues(short p0, CellProperties p1, int p2, int p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Object applyFullValues(int p0, int p1, short p2, CellProperties p3, int p4, int p5, int p6) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public BorderValue readBorder(DataReader p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readBorder(DataReader p0, Object p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readBorder80(DataReader p0, Object p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readCompactBorder(DataReader p0, PropertySet p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public Object readCompactValues(DataReader p0, Object p1, int p2, int p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readFullBorder(DataReader p0, Object p1, int p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readFullValues(DataReader p0, PropertySet p1, int p2, int p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	protected int readOperand(DataReader p0, byte p1, short p2) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChunkOutput readProperties(ByteArrayReader p0, CachedStreamReader p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readPropertiesInto(ByteArrayReader p0, CachedStreamReader p1, StateStack p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ChunkOutputB readProps(ByteArrayReader p0, StyleRef p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readSectionProperties(CachedStreamReader p0, FrameProps p1) throws java.io.IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readShading(DataReader p0, Object p1, int p2, int p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void readShading80(DataReader p0, Object p1, int p2, int p3, int p4) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int sprmLength(DataReader p0, byte p1, short p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static BorderValue toBorder(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static Color5 toColor(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
