package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * The fc/lcb pairs of the FIB (FibRgFcLcb): pair i is values[2i] (offset in the table stream) and
 * values[2i+1] (size). The pair count depends on the FIB version.
 */
public class FlagMap {
	public int[] values;

	public FlagMap(CachedStreamReader reader) throws IOException {
		int count = reader.readShort() & 0xFFFF;
		this.values = new int[count * 2];
		for (int i = 0; i < this.values.length; i++) {
			this.values[i] = reader.readInt();
		}
	}

	public FlagMap(FileInformationBlock2.FibVersion version) {
		int count;
		switch (version) {
		case word2000:
			count = 0x6C;
			break;
		case word2002:
			count = 0x88;
			break;
		case word2003:
			count = 0xA4;
			break;
		case word2007:
			count = 0xB7;
			break;
		default:
			count = 0x5D;
			break;
		}
		this.values = new int[count * 2];
	}

	public int first(int index) {
		return 2 * index < this.values.length ? this.values[2 * index] : 0;
	}

	public int second(int index) {
		return 2 * index + 1 < this.values.length ? this.values[2 * index + 1] : 0;
	}

	public void setFirst(int index, int value) {
		this.values[2 * index] = value;
	}

	public void setSecond(int index, int value) {
		this.values[2 * index + 1] = value;
	}
}
