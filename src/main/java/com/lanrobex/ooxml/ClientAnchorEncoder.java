package com.lanrobex.ooxml;

import org.apache.poi.ddf.EscherRecord;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public class ClientAnchorEncoder {
	public static EscherRecord toClientAnchor(Object p0) {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
