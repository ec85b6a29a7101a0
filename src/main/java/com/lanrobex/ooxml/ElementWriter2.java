package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public interface ElementWriter2 {
	void writeStyle() throws IOException;
	void writeWrap() throws IOException;
}
