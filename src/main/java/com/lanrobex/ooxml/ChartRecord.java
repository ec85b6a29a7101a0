package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ChartRecord {
	void accept(BitmapRenderer p0);
	String toString();
	void write(DataSource p0, int p1) throws IOException;
}
