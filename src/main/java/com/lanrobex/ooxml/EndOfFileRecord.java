package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface EndOfFileRecord {
	void writeEmpty(BitmapRenderer p0);
	void writeValue(DataSource p0, int p1) throws IOException;
}
