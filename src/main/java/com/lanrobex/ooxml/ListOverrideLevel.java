/*
 * Holds one override entry for a list level: an index, a flags byte, three reserved bytes and an
 * optional DocListLevel. In flags, FLAGS_A says a level follows the entry on the stream, FLAGS_B
 * says the index came from property 901, and FLAGS_C holds the level number. The stream
 * constructor and writeEntry both branch on FLAGS_A.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

import java.io.IOException;
import java.util.Arrays;

public final class ListOverrideLevel {
	int index;
	byte[] bytes;
	byte flags;
	DocListLevel info;

	private static BitMask FLAGS_C = BitMaskFactory.of(0x0f);	
	private static BitMask FLAGS_A = BitMaskFactory.of(0x20);
	private static BitMask FLAGS_B = BitMaskFactory.of(0x10);

	public ListOverrideLevel(int fontIndex, ElementProperties props, SparseIntArray lists, TableStyle2 styles) {
		this.bytes = new byte[3];	
		
		// With no properties, the index is 1, flags are 0 and there is no level, so writeEntry
		// writes just 8 bytes.
		if (props == null) {
			this.index = 1;
			return;
		}
		
		IntProperty index = (IntProperty) props.get(901);
		
		// Compute Index
		
		if (index == null) {
			this.index = 1;
		}
		else {
			this.index = index.getValue();
			// FLAGS_B is set only here, so toProperties writes 901 back only when it was read.
			this.flags = FLAGS_B.set(this.flags, true);
		}
		
		// Compute Flags
		
		this.flags = (byte) FLAGS_C.set(this.flags, fontIndex);
		// FLAGS_A is set on every property-built entry, so its level is always written.
		this.flags = FLAGS_A.set(this.flags, true);
		
		this.info = new DocListLevel(fontIndex, props, lists, styles);
	}

	public ListOverrideLevel(CachedStreamReader reader) throws IOException {
		this.bytes = new byte[3];

		this.index = reader.readInt();
		this.flags = reader.readByte();
		reader.read(this.bytes);
		
		// A level is read only when FLAGS_A is set, matching writeEntry.
		if (FLAGS_A.get((int) this.flags) > 0) {
			this.info = new DocListLevel(reader);
		}
	}

	@Override
	public final boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		ListOverrideLevel other = (ListOverrideLevel) o;
		
		boolean infoEqual = this.info == null ? other.info == null : this.info.equals(other.info);
		return infoEqual && other.index == this.index && other.flags == this.flags && Arrays.equals(other.bytes, this.bytes);
	}

	public final LevelProps toProperties(CharMap c) throws IOException {
		LevelProps props;
		
		// Without a level the result is null, even if an index was given.
		if (this.info == null) {
			props = null;
		}
		else {
			props = this.info.toProperties(c);

			if (FLAGS_B.get((int) this.flags) != 0) {
				props.put(901, IntProperty.of(this.index));
			}
		}
				
		return props;
	}

	public final int writeEntry(StreamWriter writer) throws IOException {
		writer.writeInt(this.index);
		writer.writeByte(this.flags);
		writer.writeBytes(this.bytes);

		// 4 bytes for the index plus 1 for flags, plus the 3 reserved bytes, gives 8.
		int count = 5 + this.bytes.length;
		
		if (FLAGS_A.get((int) this.flags) > 0) {
			if (this.info == null) {
				throw new AssertionError();
			}
			
			count += this.info.writeFontInfo(writer);
		}
				
		return count;
	}
}
