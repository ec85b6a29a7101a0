package com.lanrobex.ooxml;

import java.io.IOException;

/** A metafile record of a type the reader does not know, which it reads by passing over its body. */
public interface UnknownMetafileRecord {
	void accept(BitmapRenderer renderer);
	String toString();
	void write(DataSource ds, int recordLen) throws IOException;
}
