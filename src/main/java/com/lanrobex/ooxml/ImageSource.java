package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.InputStream;

/** A picture of a presentation or sheet drawing: its format and its bytes. */
public interface ImageSource {
	ImageFormat getFormat();

	InputStream openStream() throws IOException;
}
