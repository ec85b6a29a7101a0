package com.lanrobex.ooxml;

import java.io.IOException;

/** A metafile record of a type the reader does not know, which it reads by passing over its body. */
public interface ChartRecord {
	void accept(BitmapRenderer p0);
	String toString();
	void write(DataSource p0, int p1) throws IOException;
}
