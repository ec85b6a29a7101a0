/*
 * Encodes a property set back into sprm records in output. encodeProperties writes one record per
 * key present, using the keys CharacterSprmReader fills. Each build method resets output, encodes
 * the properties, then appends its own trailing records. All build methods return the same output
 * buffer, so the next build call overwrites a returned result.
 */
package com.lanrobex.ooxml;

import android.util.SparseIntArray;

public final class RunSprmWriter extends SprmWriterBase {
	/**
	 * Indexed by the value stored under key 106 and giving the code to write, e.g. stored 17
	 * writes 0x2, the reverse of CharacterSprmReader.codeMap. Stored values must lie in 0..17.
	 */
	private final static short[] codes = new short[] {
		0,
		1,
		3,
		6,
		4,
		7,
		9,
		(short) 0xa,
		(short) 0x27,
		(short) 0xb,
		(short) 0x2b,
		(short) 0x1b,
		(short) 0x1a,
		(short) 0x19,
		(short) 0x17,
		(short) 0x37,
		(short) 0x14,
		(short) 0x2
	};
	/**
	 * Maps the index stored under key 0 back to the value written with code 18992; an index not in
	 * the map writes SparseIntArray.get's default 0.
	 */
	SparseIntArray indexMap;
	
	public RunSprmWriter(SparseIntArray indexMap) {
		this.indexMap = indexMap;
	}

	private void encodeProperties(PropertySet properties) {
		if (properties != null) {
			BytesProperty prop = (BytesProperty) properties.get(138);
			if (prop != null) {
				// track format
				ChangeTypeKey header = (ChangeTypeKey) prop.getValue();
				BytesProperty inner = (BytesProperty) header.get(1805);
				if (inner != null) {
					DefaultStyle style = (DefaultStyle) inner.getProperties();
					encodeProperties(style);
					writeDateTimeSprm(properties, 198, 197, 51849);
					output.writeShort((short)10883);
					output.writeByte((byte)1);
				}
			}
			
			writeFlagSprm(properties, 131, 2048);
			writeFlagSprm(properties, 132, 2049);
			writeToggleSprm(properties, 1811, 18436);
			writeDateSprm(properties, 1813, 26629);
			writeToggleSprm(properties, 1810, 18531);
			writeDateSprm(properties, 1812, 26724);
			IntValue2 value = (IntValue2) properties.get(0);
			if (value != null) {
				int raw = value.getValue();
				writeWordSprm(18992, indexMap.get(raw));
			}
			writeByteValueSprm(properties, 119, 10764);
			writeFlagSprm(properties, 105, 2101);
			writeFlagSprm(properties, 104, 2102);
			IntValue2 flag1 = (IntValue2) properties.get(114);
			if (flag1 != null) {
				// Key 114 splits back into two booleans: value 1 sets the first and value 2 the
				// second.
				writeBooleanSprm(2103, flag1.getValue() == 1);
				writeBooleanSprm(10835, flag1.getValue() == 2);
			}
			// Mirrors how CharacterSprmReader derives key 115: 5 sets the first two, 4 and 1 one each, 3
			// and 2 the last two.
			IntValue2 flag2 = (IntValue2) properties.get(115);
			if (flag2 != null) {
				int raw = flag2.getValue();
				writeBooleanSprm(2104, raw == 4 || raw == 5);
				writeBooleanSprm(2105, raw == 1 || raw == 5);
				writeBooleanSprm(2132, raw == 3);
				writeBooleanSprm(2136, raw == 2);
			}
			
			writeFlagSprm(properties, 127, 2106);
			writeFlagSprm(properties, 128, 2107);
			writeFlagSprm(properties, 116, 2108);
			IntValue2 cccFormat = (IntValue2) properties.get(106);
			if (cccFormat != null) {
				// The stored value indexes codes directly, giving the original byte.
				writeShortSprm(10814, codes[cccFormat.getValue()]);
			}
			writeWordValueSprm(properties, 117, 34880);
			writeWordValueSprm(properties, 107, 19011);
			writeWordValueSprm(properties, 130, 18501);
			writeByteValueSprm(properties, 112, 10824);
			writeWordValueSprm(properties, 100, 19023);
			writeWordValueSprm(properties, 102, 19024);
			writeWordValueSprm(properties, 103, 19025);
			writeWordValueSprm(properties, 129, 18514);
			writeFlagSprm(properties, 123, 2138);
			writeWordValueSprm(properties, 101, 19038);
			writeColorSprm(properties, 108, 26736);
			writeTableCellSprm(properties, 111, 110, 109, 51825);
			writeBorderRecord(properties, 120, 51826);
			writeColorSprm(properties, 113, 26743);
		}
	}

	public final SprmBuffer build(PropertySet properties) {
		output.reset();
		if (properties != null) {
			encodeProperties(properties);
		}
		
		// build and buildCompact produce identical output.
		writeIntSprm(0x6A03, 0);
		writeBooleanSprm(2133, true);
		
		return output;
	}

	public final SprmBuffer buildWithRecord(DefaultStyle properties, int id) {
		output.reset();
		if (properties != null) {
			encodeProperties(properties);
		}
		
		// Unlike build, this writes the given id as the 0x6A03 operand and adds two more fixed
		// records.
		writeByteSprm(2050, (byte)0x81);
		writeIntSprm(0x6A03, id);
		writeBooleanSprm(2054, true);
		writeBooleanSprm(2133, true);
		
		return output;
	}

	public final SprmBuffer buildCompact(PropertySet properties) {
		output.reset();
		if (properties != null) {
			encodeProperties(properties);
		}
		
		writeIntSprm(0x6A03, 0);
		writeBooleanSprm(2133, true);
		
		return output;
	}

	public final SprmBuffer buildWithValue(PropertySet properties, int value) {
		output.reset();
		if (properties != null) {
			encodeProperties(properties);
		}
		
		writeIntSprm(0x6A03, value);
		writeBooleanSprm(2133, true);
		
		return output;
	}

	public final SprmBuffer buildWithFlag(PropertySet props, boolean flag) {
		this.output.reset();
		if (props != null) {
			encodeProperties(props);
		}
		// No 0x6A03 record is written here, even when flag is true.
		if (flag) {
			writeBooleanSprm(2133, true);
		}
		return output;
	}

	public final SprmBuffer buildWithPair(PropertySet props, PropertySet sections) {
		this.output.reset();
		if (props != null) {
			encodeProperties(props);
		}
		boolean end = false;
		if (sections != null) {
			// With a section property under key 1, its minor value is written along with three
			// flags; otherwise the tail matches build.
			SectionProperty data = (SectionProperty) sections.get(1);
			if (data != null) {
				writeIntSprm(0x6A03, data.getMinor());
				writeBooleanSprm(2058, true);
				writeBooleanSprm(2133, true);
				writeBooleanSprm(2134, true);
				end = true;
			}
		}
		
		if (!end) {
			writeIntSprm(0x6A03, 0);
			writeBooleanSprm(2133, true);
		}
		
		return output;
	}

}
