/*
 * Adds one 32-bit value per interval to the inherited positions. Reading fills them right after
 * the positions, and write emits them after super.write, so both lists must stay in step.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

/**
 * A position table followed by one integer for each interval between positions.
 */
public final class PlcExtra extends PlcBase {

	public IntList extras;

	public PlcExtra() {
		this.extras = new IntList();
	}

	public PlcExtra(final CachedStreamReader fileReader, final int size) throws IOException {
		super(fileReader, size);
		// The list is created after super has read the positions, so lastIndex already gives the
		// interval count.
		this.extras = new IntList();
		for (int i = 0; i < this.lastIndex(); ++i) {
			this.extras.add(fileReader.readInt());
		}
	}

	@Override
	public final int write(final StreamWriter writer) throws IOException {
		// write demands exactly one value per interval.
		if (this.extras.size() != this.entries.size() - 1) {
			throw new AssertionError();
		}
		int n = super.write(writer);
		for (int i = 0; i < this.extras.size(); ++i) {
			writer.writeInt(this.extras.get(i));
		}
		n += this.extras.size() * 4;
		return n;
	}

	@Override
	public final int elementSize() {
		return 4;
	}

}
