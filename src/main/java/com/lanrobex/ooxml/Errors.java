package com.lanrobex.ooxml;

import java.io.IOException;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class Errors {
	public static RuntimeException wrap(IOException p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
