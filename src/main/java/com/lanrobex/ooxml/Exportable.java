package com.lanrobex.ooxml;

import java.io.IOException;

/** Writes one piece of a VML shape (its path) into the writer it was made with. */
public interface Exportable {
	void write() throws IOException;
}
