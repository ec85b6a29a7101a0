package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes the style attribute of a VML shape and its wrap element (w10:wrap). */
public interface VmlStyleWriter {
	void writeStyle() throws IOException;
	void writeWrap() throws IOException;
}
