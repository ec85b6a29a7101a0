package com.lanrobex.ooxml;

/**
 * OfficeArtFBSE (0xF007): a blip store entry. Its 36-byte body: blip types for Windows and Mac OS,
 * the blip's uid, tag, size, reference count, its offset in the data stream (foDelay), name size;
 * an embedded blip record may follow.
 */
public class BlipStoreEntry extends EscherContainer {
	private byte[] bse = new byte[36];
	private OfficeArtRecord blip;

	public BlipStoreEntry() {
		recordType = (short) 0xF007;
		options = 2;
		length = 36;
	}
	/** A new entry for a blip of this type. */
	public BlipStoreEntry(byte blipType) {
		this();
		setVersion(blipType);
		setInstance(blipType);
	}
	@Override
	public int parse(byte[] data, int offset, RecordFactory factory) {
		int n = readHeader(data, offset);
		System.arraycopy(data, offset + 8, bse, 0, Math.min(36, n));
		if (n > 44) {
			blip = factory.createRecord(data, offset + 44);
			blip.parse(data, offset + 44, factory);
		}
		return 8 + n;
	}
	@Override
	public int write(byte[] data, int offset) {
		ByteReader.writeShort(data, offset, options);
		ByteReader.writeShort(data, offset + 2, recordType);
		ByteReader.writeInt(data, offset + 4, getSize() - 8);
		System.arraycopy(bse, 0, data, offset + 8, 36);
		return blip == null ? 44 : 44 + blip.write(data, offset + 44);
	}
	@Override
	public int getSize() {
		return 44 + (blip == null ? 0 : blip.getSize());
	}
	/** The embedded blip record, or null when the blip lives in the data stream. */
	public Object getBlipData() {
		return blip;
	}
	/** foDelay: the blip's offset in the data stream. */
	public int getPictureOffset() {
		return ByteReader.readInt(bse, 28);
	}
	public byte[] getUid() {
		byte[] uid = new byte[16];
		System.arraycopy(bse, 2, uid, 0, 16);
		return uid;
	}
	public byte[] getData() {
		return getUid();
	}
	/** The header's version and instance. */
	public short getVersion() {
		return options;
	}
	/** The record type. */
	public short getInstance() {
		return recordType;
	}
	public int getLength() {
		return length;
	}
	/** btWin32, btMacOS. */
	public int getShapeId() {
		return bse[0];
	}
	public byte getGroupId() {
		return bse[1];
	}
	/** The body after the uid, four bytes at a time: tag and size, size and count, count and offset, offset and name. */
	public int getLeft() {
		return ByteReader.readInt(bse, 18);
	}
	public int getTop() {
		return ByteReader.readInt(bse, 22);
	}
	public int getRight() {
		return ByteReader.readInt(bse, 26);
	}
	public int getBottom() {
		return ByteReader.readInt(bse, 30);
	}
	public byte getDataA() {
		return bse[34];
	}
	public byte getDataB() {
		return bse[35];
	}
	public void setCount(int count) {
		ByteReader.writeInt(bse, 24, count);
	}
	public void setFlags(short tag) {
		ByteReader.writeShort(bse, 18, tag);
	}
	/** btMacOS. */
	public void setInstance(byte type) {
		bse[1] = type;
	}
	public void setLength(int length) {
		this.length = length;
	}
	public void setOffset(int offset) {
		ByteReader.writeInt(bse, 28, offset);
	}
	public void setSize(int size) {
		ByteReader.writeInt(bse, 20, size);
	}
	public void setUid(byte[] uid) {
		System.arraycopy(uid, 0, bse, 2, 16);
	}
	/** btWin32, also the header's instance. */
	public void setVersion(byte type) {
		bse[0] = type;
		options = (short) (type << 4 | 2);
	}
}
