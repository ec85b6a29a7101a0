package com.lanrobex.ooxml;

/**
 * An OfficeArt (Escher) record: an 8-byte header (version and instance, record type, body length)
 * and a body. {@link #parse} reads one at an offset and returns the bytes it takes; records whose
 * body is not read skip it.
 */
public class ElementBase2 {
	protected short options;
	protected short recordType;
	/** The length of the body, after the header. */
	protected int length;

	public short getOptions() {
		return options;
	}

	public void setOptions(short options) {
		this.options = options;
	}

	public short getRecordType() {
		return recordType;
	}

	public void setRecordType(short recordType) {
		this.recordType = recordType;
	}

	public int getRecordId() {
		return recordType;
	}

	/** Header plus body. */
	public int getSize() {
		return 8 + length;
	}

	/** The container this record was read in, once attached. */
	protected EscherContainer parent;

	public void attach(EscherContainer parent) {
		this.parent = parent;
	}

	/** Reads the header at {@code offset}; returns the body length. */
	protected int readHeader(byte[] data, int offset) {
		options = ByteReader.readShort(data, offset);
		recordType = ByteReader.readShort(data, offset + 2);
		length = ByteReader.readInt(data, offset + 4);
		return length;
	}

	/** Reads the record at {@code offset}; returns the bytes it takes. This one skips the body. */
	public int parse(byte[] data, int offset, RecordFactory factory) {
		return 8 + readHeader(data, offset);
	}

	/** Writes the record; a record whose body was not kept can be written only when it has none. */
	public int write(byte[] data, int offset) {
		if (length != 0) {
			throw new UnsupportedOperationException("record body not kept: 0x" + Integer.toHexString(recordType & 0xFFFF));
		}
		ByteReader.writeShort(data, offset, options);
		ByteReader.writeShort(data, offset + 2, recordType);
		ByteReader.writeInt(data, offset + 4, 0);
		return 8;
	}
}
