package com.lanrobex.ooxml;

import java.util.List;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class LoggerBase {
	public List typeNames;
	public void append(Action p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
