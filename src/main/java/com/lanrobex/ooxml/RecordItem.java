package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/** An atom record kept as its body (for the atoms read by fields, the body they read from). */
public class RecordItem extends PptRecord {
	/** Version and instance, as the document container dispatches its items by instance. */
	public int recVerInstance;
	protected byte[] body = new byte[0];

	/** An empty atom with this version and instance. */
	public RecordItem(int recordOptions) {
		this.recVerInstance = this.options = this.recordOptions = recordOptions;
	}

	public RecordItem(byte[] data, int offset, int length) {
		readHeader(data, offset);
		recVerInstance = options;
		body = new byte[Math.max(0, Math.min(recordLength, length - 8))];
		System.arraycopy(data, offset + 8, body, 0, body.length);
	}

	/** The 32-bit value at offset of the body, 0 past its end. */
	protected final int readInt(int offset) {
		return offset + 4 <= body.length ? LittleEndian.getInt(body, offset) : 0;
	}

	/** The unsigned 16-bit value at offset of the body, 0 past its end. */
	protected final int readShort(int offset) {
		return offset + 2 <= body.length ? LittleEndian.getShort(body, offset) & 0xFFFF : 0;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		recordLength = body.length;
		writeHeader(out);
		out.write(body);
	}
}
