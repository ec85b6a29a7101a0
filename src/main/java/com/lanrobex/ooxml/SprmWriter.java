package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes a property set of the .doc being saved as property modifiers (sprms). */
public interface SprmWriter {
	void write() throws IOException;
}
