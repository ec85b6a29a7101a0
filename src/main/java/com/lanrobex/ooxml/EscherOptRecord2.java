package com.lanrobex.ooxml;

/** OfficeArtFSP (0xF00A): a shape's id, its type (the record instance) and its flags. */
public class EscherOptRecord2 extends OfficeArtRecord {
	private static final int GROUP = 0x1, CHILD = 0x2, FLIP_H = 0x40, FLIP_V = 0x80, HAVE_ANCHOR = 0x200, HAVE_SPT = 0x800;
	private int shapeId;
	private int flags;

	public EscherOptRecord2() {
		recordType = (short) 0xF00A;
		length = 8;
	}
	/** A new record of this shape type (version 2). */
	public EscherOptRecord2(short shapeType) {
		this();
		options = (short) (shapeType << 4 | 2);
	}
	@Override
	public int parse(byte[] data, int offset, RecordFactory factory) {
		int n = readHeader(data, offset);
		shapeId = ByteReader.readInt(data, offset + 8);
		flags = ByteReader.readInt(data, offset + 12);
		return 8 + n;
	}
	@Override
	public int write(byte[] data, int offset) {
		ByteReader.writeShort(data, offset, options);
		ByteReader.writeShort(data, offset + 2, recordType);
		ByteReader.writeInt(data, offset + 4, 8);
		ByteReader.writeInt(data, offset + 8, shapeId);
		ByteReader.writeInt(data, offset + 12, flags);
		return 16;
	}
	@Override
	public int getSize() {
		return 16;
	}
	/** The name of the shape type, as the preset tables know it. */
	public String getName() {
		return NameCodec.fromCode(getShapeType());
	}
	public int getShapeId() {
		return shapeId;
	}
	public short getShapeType() {
		return (short) ((options & 0xFFFF) >>> 4);
	}
	public boolean hasAnchor() {
		return (flags & HAVE_ANCHOR) != 0;
	}
	public boolean isFlipHorizontal() {
		return (flags & FLIP_H) != 0;
	}
	public boolean isFlipVertical() {
		return (flags & FLIP_V) != 0;
	}
	public void setFlags(int flags) {
		this.flags = flags;
	}
	private void set(int bit, boolean on) {
		flags = on ? flags | bit : flags & ~bit;
	}
	public void setFlipHorizontal(boolean on) {
		set(FLIP_H, on);
	}
	public void setFlipVertical(boolean on) {
		set(FLIP_V, on);
	}
	public void setGroupShape(boolean on) {
		set(GROUP, on);
	}
	/** The shape has an anchor, so it can be hit. */
	public void setHitTest(boolean on) {
		set(HAVE_ANCHOR, on);
	}
	public void setInGroup(boolean on) {
		set(CHILD, on);
	}
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	public void setTypeSet(boolean on) {
		set(HAVE_SPT, on);
	}
}
