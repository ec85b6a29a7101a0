package com.lanrobex.ooxml;

/**
 * The MasterTextPropAtom of a text (MS-PPT 2.9.31): runs of characters and the indent level of
 * each, as entries holding the position after the run and the level.
 */
public class SegmentTable extends RecordItem {
	public SegmentTable(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public RunEntry[] getEntries() {
		RunEntry[] entries = new RunEntry[body.length / 6];
		int position = 0;
		for (int i = 0; i < entries.length; i++) {
			entries[i] = new RunEntry();
			position += readInt(6 * i);
			entries[i].position = position;
			entries[i].styleIndex = (short) readShort(6 * i + 4);
		}
		return entries;
	}

	public static class RunEntry {
		public int position;
		public short styleIndex;
	}
}
