/*
 * Holds a single 32-bit shape id as a fixed 12-byte record: an 8-byte header followed by the id.
 */
package com.lanrobex.ooxml;

public final class ClientTextboxRecord extends OfficeArtRecord {
	private int shapeId;

	public ClientTextboxRecord() {
		length = 4;
	}

	@Override
	public final int parse(byte[] data, int offset, RecordFactory factory) {
		int index = readHeader(data, offset);
		// The id follows the 8-byte header.
		shapeId = ByteReader.readInt(data, offset + 8);
		index += 8;

		return index;
	}
	
	public final int getShapeId() {
		return shapeId;
	}

	public final void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	
	@Override
	public final int write(byte[] data, int offset) {
		int offset2 = offset;

		// The header is options, record type 0xf00d and a payload length of 4, matching the 12
		// bytes getSize reports.
		ByteReader.writeShort(data, offset2, getOptions());
		offset2 += 2;

		ByteReader.writeShort(data, offset2, (short) 0xf00d);
		offset2 += 2;

		ByteReader.writeInt(data, offset2, 4);
		offset2 += 4;

		ByteReader.writeInt(data, offset2, shapeId);
		offset2 += 4;

		return offset2 - offset;
	}

	@Override
	public final int getSize() {
		return 8 + 4;
	}
}
