package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class RecordBase extends Record2 {
	public Object bodySize;
	public Record2[] children;
	public Object length;
	public int recLen;
	public int recType;
	public int recVerInstance;
	public void addChild(Record2 p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ClientData getClientData() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentAtom getDocumentAtom() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentInfo getDocumentInfo() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public DocumentEnvironment getEnvironment() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TextStyleRef getHeaderFooter() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleSheet getMasterIdList() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public EscherOptRecord getOptions() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ParaStyle getPlaceholders() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRecordSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getRecordType() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public ShowSettings getShowSettings() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int getSize() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SlideHeader getSlideHeader() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public StyleSheet getSlideIdList() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public SoundCollection getSoundCollection() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int parse(byte[] p0, int p1, RecordFactory p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int read(byte[] p0, int p1, RecordFactory p2) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int readHeader(byte[] p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int write(byte[] p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeContainer(Object p0, Object p1, Object p2, OutputStream p3) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeTo(OutputStream p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
