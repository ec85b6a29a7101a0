/*
 * Holds a 32-bit flag word and the optional 16-bit values it selects, decoded from and written to
 * a little-endian byte layout. Fields appear in a fixed order that is not bit order: 0x2, 0x1, the
 * pair table (0x4), then 0x8, 0x100, 0x10, 0x200, 0x20, 0x400, 0x40, 0x800, 0x80, 0x1000. The
 * constructor and write keep the same order. No size is reported, so the end of the set must be
 * worked out from the flags.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class ShortPropertySet {
	private int optionFlags;
	private short optionalShort2;
	private short optionalShort1;
	private PairArray pairTable;
	public short prop16;
	public short prop32;
	public short prop64;
	public short prop128;
	public short prop256;
	public short prop512;
	public short prop1024;
	public short prop2048;
	public short prop4096;
	public short prop8;

	public ShortPropertySet(byte[] data, int offset) {
		optionFlags = LittleEndianIO.readInt32(data, offset);
		int ptr = offset + 4;
		if (isFlagSet(0x2)) {
			optionalShort2 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x1)) {
			optionalShort1 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		// The pair table is a signed 16-bit count followed by that many pairs of 16-bit values; a
		// negative count makes the allocation throw.
		if (isFlagSet(0x4)) {
			short size = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
			ShortPair[] pairs = new ShortPair[size];
			for (int i = 0; i != size; i++) {
				short s1 = LittleEndianIO.readInt16(data, ptr);
				ptr += 2;
				short s2 = LittleEndianIO.readInt16(data, ptr);
				ptr += 2;
				pairs[i] = new ShortPair(s1, s2);
			}
			pairTable = new PairArray(size, pairs);
		}
		if (isFlagSet(0x8)) {
			prop8 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x100)) {
			prop256 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x10)) {
			prop16 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x200)) {
			prop512 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x20)) {
			prop32 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x400)) {
			prop1024 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x40)) {
			prop64 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x800)) {
			prop2048 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x80)) {
			prop128 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x1000)) {
			prop4096 = LittleEndianIO.readInt16(data, ptr);
		}
	}

	private boolean isFlagSet(int flag) {
		return (optionFlags & flag) != 0;
	}

	/**
	 * Flags 0x1FFF set all 13 bits in use, so write emits every field, with zero values and an
	 * empty pair table.
	 */
	public ShortPropertySet() {
		optionFlags = 0x1FFF;
	}

	public final void write(OutputStream out) throws IOException {
		LittleEndianIO.writeInt32(optionFlags, out);
		if (isFlagSet(0x2)) {
			LittleEndianIO.writeInt16(optionalShort2, out);
		}
		if (isFlagSet(0x1)) {
			LittleEndianIO.writeInt16(optionalShort1, out);
		}
		if (isFlagSet(0x4)) {
			// Without a table, a zero count is written so the flagged slot still occupies 2 bytes.
			if (pairTable != null) {
				pairTable.writeTo(out);
			} else {
				LittleEndianIO.writeInt16((short) 0, out);
			}
		}
		if (isFlagSet(0x8)) {
			LittleEndianIO.writeInt16(prop8, out);
		}
		if (isFlagSet(0x100)) {
			LittleEndianIO.writeInt16(prop256, out);
		}
		if (isFlagSet(0x10)) {
			LittleEndianIO.writeInt16(prop16, out);
		}
		if (isFlagSet(0x200)) {
			LittleEndianIO.writeInt16(prop512, out);
		}
		if (isFlagSet(0x20)) {
			LittleEndianIO.writeInt16(prop32, out);
		}
		if (isFlagSet(0x400)) {
			LittleEndianIO.writeInt16(prop1024, out);
		}
		if (isFlagSet(0x40)) {
			LittleEndianIO.writeInt16(prop64, out);
		}
		if (isFlagSet(0x800)) {
			LittleEndianIO.writeInt16(prop2048, out);
		}
		if (isFlagSet(0x80)) {
			LittleEndianIO.writeInt16(prop128, out);
		}
		if (isFlagSet(0x1000)) {
			LittleEndianIO.writeInt16(prop4096, out);
		}
	}

}
