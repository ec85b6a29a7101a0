package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
/** A record of a binary PPT stream: an 8-byte header (options, type, length) and its body. */
public class Record2 {
	public int options;
	public int recordLength;
	public int recordOptions;
	public int recordSize;
	public int recordType;
	public Ruler getRuler() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void read(RecordReader p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public int readHeader(byte[] p0, int p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void setInstance(int p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void write(OutputStream p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public static int write(StreamWriter p0, Object p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeHeader(OutputStream p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeInt(int p0, OutputStream p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeOut(OutputStream p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeShort(Object p0, OutputStream p1) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public void writeTo(OutputStream p0) throws IOException {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** The record at offset of data, or null when its type is not known. */
	public static Record2 create(byte[] data, int offset) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	/** The records that follow each other in length bytes of data from offset. */
	public static Record2[] readRecords(byte[] data, int offset, int length) {
		List<Record2> records = new ArrayList<Record2>();
		int end = offset + length;
		while (offset + 8 <= end) {
			Record2 record = create(data, offset);
			if (record != null) {
				records.add(record);
			}
			offset += 8 + LittleEndian.getInt(data, offset + 4);
		}
		return records.toArray(new Record2[records.size()]);
	}
	public int getType() {
		return recordType;
	}
}
