/*
 * Reads and writes a little-endian record made of a 32-bit flag word followed by optional fields.
 * Each field is present only when its flag bit is set. The data constructor and parse decode the
 * same layout, and parse also returns the byte count so a caller can step to the next record.
 * write emits the fields in that same order, which is not bit order: 0x40 comes before 0x20.
 * setFlag and setObject decide which fields write emits.
 */
package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

public final class OptionsRecord {
	public OptionsRecord() {
	}

	/**
	 * Decodes the record at offset without reporting its length; use parse when the caller must
	 * advance past it.
	 */
	public OptionsRecord(byte[] data, int offset) {
		int ptr = offset;
		this.flags = LittleEndianIO.readInt32(data, ptr);
		ptr += 4;
		if (isFlagSet(0x1)) {
			objectValue = new OptionValue(LittleEndianIO.readInt16(data, ptr));
			ptr += 2;
		}
		if (isFlagSet(0x2)) {
			shortValue2 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x4)) {
			shortValue4 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x40)) {
			shortValue64 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
		}
		if (isFlagSet(0x20)) {
			intValue32 = LittleEndianIO.readInt32(data, ptr);
			ptr += 4;
		}
		// The array field is a 32-bit count followed by that many 32-bit values; a negative count
		// makes the array allocation throw.
		if (isFlagSet(0x200)) {
			int num = LittleEndianIO.readInt32(data, ptr);
			ptr += 4;
			int[] val = new int[num];
			for (int i = 0; i != num; i++) {
				val[i] = LittleEndianIO.readInt32(data, ptr);
				ptr += 4;
			}
			arrayValue = new IntArrayValue(num, val);
		}
	}

	/**
	 * Reads the record from the given offset and returns the number of bytes read.
	 */
	public final int parse(byte[] data, int offset)
	{
		int ptr = offset;
		// Starts at 4 for the flag word. Example: flags 0x3 add two shorts, giving 8; flags 0x200
		// with a count of 3 give 4 + 4 + 12 = 20.
		int read = 4;
		this.flags = LittleEndianIO.readInt32(data, ptr);
		ptr += 4;
		if (isFlagSet(0x1)) {
			objectValue = new OptionValue(LittleEndianIO.readInt16(data, ptr));
			ptr += 2;
			read += 2;
		}
		if (isFlagSet(0x2)) {
			shortValue2 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
			read += 2;
		}
		if (isFlagSet(0x4)) {
			shortValue4 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
			read += 2;
		}
		if (isFlagSet(0x40)) {
			shortValue64 = LittleEndianIO.readInt16(data, ptr);
			ptr += 2;
			read += 2;
		}
		if (isFlagSet(0x20)) {
			intValue32 = LittleEndianIO.readInt32(data, ptr);
			ptr += 4;
			read += 4;
		}
		if (isFlagSet(0x200)) {
			int num = LittleEndianIO.readInt32(data, ptr);
			ptr += 4;
			read += 4;
			int[] val = new int[num];
			for (int i = 0; i != num; i++) {
				val[i] = LittleEndianIO.readInt32(data, ptr);
				ptr += 4;
				read += 4;
			}
			arrayValue = new IntArrayValue(num, val);
		}
		return read;
	}

	private IntArrayValue arrayValue;

	private int intValue32;

	private short shortValue64;

	short shortValue4;

	short shortValue2;

	private boolean isFlagSet(int flag) {
		return (flags & flag) != 0;
	}

	public int flags;

	/**
	 * Sets or clears the given bits only and leaves the matching value as is, so clearing a flag
	 * just drops that field from write's output.
	 */
	public final void setFlag(int flag, boolean select) {
		if (select) {
			flags |= flag;
		} else {
			flags &= ~flag;
		}
	}

	public final void setObject(OptionValue object) {
		this.objectValue = object;
		setFlag(0x1, true);
	}

	private OptionValue objectValue;

	public final void write(OutputStream out) throws IOException {
		LittleEndianIO.writeInt32(flags, out);
		if (isFlagSet(0x1)) {
			if (objectValue != null) {
				LittleEndianIO.writeInt16(objectValue.value, out);
			}
		}
		if (isFlagSet(0x2)) {
			LittleEndianIO.writeInt16(shortValue2, out);
		}
		if (isFlagSet(0x4)) {
			LittleEndianIO.writeInt16(shortValue4, out);
		}
		if (isFlagSet(0x40)) {
			LittleEndianIO.writeInt16(shortValue64, out);
		}
		if (isFlagSet(0x20)) {
			LittleEndianIO.writeInt32(intValue32, out);
		}
		if (isFlagSet(0x200)) {
			if (arrayValue != null) {
				LittleEndianIO.writeInt32(arrayValue.num, out);
				if (arrayValue.val != null) {
					if (arrayValue.val.length > 0) {
						for (int i = 0; i != arrayValue.val.length; i++) {
							LittleEndianIO.writeInt32(arrayValue.val[i], out);
						}
					}
				}
			}
		}
	}

}
