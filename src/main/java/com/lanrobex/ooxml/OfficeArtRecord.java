package com.lanrobex.ooxml;

/**
 * An OfficeArt (Escher) record: an 8-byte header (version and instance, record type, body length)
 * and a body. {@link #parse} reads one at an offset and returns the bytes it takes; records whose
 * body is not read keep it as bytes and write it back as read.
 */
public class OfficeArtRecord {
	protected short options;
	protected short recordType;
	/** The length of the body, after the header. */
	protected int length;
	/** The body as read, for records that do not read it. */
	protected byte[] body;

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

	/** Reads the record at {@code offset}; returns the bytes it takes. This one keeps the body. */
	public int parse(byte[] data, int offset, RecordFactory factory) {
		int n = readHeader(data, offset);
		body = new byte[Math.max(0, Math.min(n, data.length - offset - 8))];
		System.arraycopy(data, offset + 8, body, 0, body.length);
		return 8 + n;
	}

	/** Writes the header and the body as kept. */
	public int write(byte[] data, int offset) {
		int n = body == null ? 0 : body.length;
		ByteReader.writeShort(data, offset, options);
		ByteReader.writeShort(data, offset + 2, recordType);
		ByteReader.writeInt(data, offset + 4, n);
		if (n > 0) {
			System.arraycopy(body, 0, data, offset + 8, n);
		}
		return 8 + n;
	}
}
