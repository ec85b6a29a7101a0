/*
 * Reads the metafile header once and caches it, then reads records one at a time, each starting
 * with a 32-bit size in 16-bit words and a 16-bit type. The registry supplies an object for the
 * type, which reads its own body before endRecord receives the starting position.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

public final class WmfReader extends MetafileStream {
	private ImageHeader header;
	private RecordRegistry registry;

	public boolean keepHeader;

	public WmfReader(InputStream inputStream) {
		this(inputStream, true);
	}

	private WmfReader(InputStream inputStream, boolean delimited) {
		super(inputStream, true);
		this.keepHeader = false;
		this.registry = new RecordRegistry();
	}

	@Override
	public final MetafileHeader readHeader() throws IOException {
		if (this.header == null) {
			this.header = new ImageHeader(this, this.keepHeader);
		}
		return this.header;
	}

	@Override
	public final MetafileRecord readRecord() throws IOException {
		// Size is counted in words, so 3 means 6 bytes; the 6 subtracted below covers the size and
		// type fields.
		long size = this.readInt32() * 2L;
		int recordType = this.readUInt16();

		MetafileRecord ev = null;

		if (recordType != -1) {
			this.recordHeader = new RecordHeader(recordType, size - 6);
		} else {
			this.recordHeader = null;
		}

		if (this.recordHeader != null) {
			int recordSize = (int) this.recordHeader.length;
			ev = this.registry.create(this.recordHeader.type);
			if (ev instanceof UnknownMetafileRecord) {
				EnumTable.lookup(this.recordHeader.type);
			}
			long position = this.position;
			ev.read(this, recordSize);
			this.endRecord(position, this.recordHeader);
		}
		return ev;
	}
}
