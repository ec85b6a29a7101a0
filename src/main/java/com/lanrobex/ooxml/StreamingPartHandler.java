package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class StreamingPartHandler extends ElementHandler2 {
	public StreamingPartHandler(ConversionContext p0) {
		super(null);
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
