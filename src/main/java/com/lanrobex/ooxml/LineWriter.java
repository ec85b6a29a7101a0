package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes a VML shape's line: its colour and weight attributes, then its v:stroke element. */
public interface LineWriter {
	void writeLineColorAndWeight() throws IOException;

	void writeStroke() throws IOException;
}
