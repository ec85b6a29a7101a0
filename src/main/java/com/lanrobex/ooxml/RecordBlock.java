/*
 * Tracks a block's used byte count and parallel lists of keys and offsets; writeTo copies them
 * into a SectionDescriptorTable with each offset shifted by rowCount.
 */
package com.lanrobex.ooxml;

import junit.framework.Assert;

public final class RecordBlock extends BlockBuffer {
	public int usedBytes;
	public IntList offsets = new IntList();
	public IntList keys = new IntList();

	public final boolean fits(int size) {
		// The block holds 512 bytes and 2 are reserved; with 300 used, sizes up to 210 fit.
		return size + usedBytes + 2 <= 512;
	}

	@Override
	public final void reset() {
		super.reset();
		usedBytes = 0;
		offsets.reset();
		keys.reset();
	}
	
	public final void writeTo(SectionDescriptorTable writer, int rowCount) {
		Assert.assertEquals(keys.size(), offsets.size());
		for (int i = 0; i < offsets.size(); i++) {
			writer.addEntry(keys.get(i), offsets.get(i) + rowCount);
		}
	}

}
