package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the metafile record readers (EMF RecordReader, WmfReader): reads the input, counts the
 * position and reads one record at a time.
 */
public abstract class MetafileStream extends StreamReader {
	/** Bytes read so far. */
	protected long position;
	/** Header of the record being read, or null at the end. */
	protected RecordHeader recordHeader;

	protected MetafileStream(InputStream input, boolean littleEndian) {
		this.input = input;
		this.littleEndian = littleEndian;
	}

	/** The next byte as 0..255, or -1 at the end of the input. */
	@Override
	public int read() throws IOException {
		int b = this.input.read();
		if (b >= 0) {
			this.position++;
		}
		return b;
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		int n = this.input.read(buffer);
		if (n > 0) {
			this.position += n;
		}
		return n;
	}

	public abstract MetafileHeader readHeader() throws IOException;

	public abstract MetafileRecord readRecord() throws IOException;

	protected final int readNextByte() throws IOException {
		return readUnsignedByte();
	}

	/** Skips what the record's reader left of its body; start is where the body began. */
	protected final void endRecord(long start, RecordHeader header) throws IOException {
		long end = start + header.length;
		while (this.position < end && read() >= 0) {
		}
	}

	/** Type and body length of one record. */
	public static final class RecordHeader {
		public final int type;
		public final long length;

		public RecordHeader(int type, long length) {
			this.type = type;
			this.length = length;
		}
	}
}
