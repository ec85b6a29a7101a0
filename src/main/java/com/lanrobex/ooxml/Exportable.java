package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface Exportable {
	void write() throws IOException;
}
