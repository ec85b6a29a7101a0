package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes a VML shape's fill: its fill attributes on the shape element, then its v:fill element. */
public interface FillWritable {
	void writeFillAttributes() throws IOException;

	void writeFill() throws IOException;
}
