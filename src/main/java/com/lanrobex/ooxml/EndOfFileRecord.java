package com.lanrobex.ooxml;

import java.io.IOException;

/** The record that ends a metafile; reading stops after it. */
public interface EndOfFileRecord {
	void writeEmpty(BitmapRenderer p0);
	void writeValue(DataSource p0, int p1) throws IOException;
}
