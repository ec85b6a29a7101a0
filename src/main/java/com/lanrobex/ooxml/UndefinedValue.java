/*
 * Represents an enum value with no defined meaning, which can also serve as a metafile record. The
 * no-argument constructor uses -1. write skips recordLen on the DataSource, and accept does
 * nothing.
 */
package com.lanrobex.ooxml;

import java.io.IOException;

public final class UndefinedValue extends EnumValue implements UnknownMetafileRecord {

	public UndefinedValue() {
		this(-1);
	}

	public UndefinedValue(int value) {
		super(value);
	}

	@Override
	public final void write(DataSource ds, int recordLen) throws IOException {
		ds.skip(recordLen);
	}

	@Override
	public final String toString() {
		// Looks up the name that EnumTable gives for value and prefixes it with "Undefined! ".
		return "Undefined! " + EnumTable.forValue(value).name();
	}

	@Override
	public final void accept(BitmapRenderer renderer) {
	}
}
