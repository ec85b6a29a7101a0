package com.lanrobex.ooxml;

import java.io.IOException;

/** The record that ends a metafile; reading stops after it. */
public interface EndOfFileRecord {
	void writeEmpty(BitmapRenderer renderer);
	void writeValue(DataSource out, int value) throws IOException;
}
