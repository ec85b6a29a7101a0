package com.lanrobex.ooxml;

/** The tab stops of a binary PPT paragraph format record; UNWRITTEN bodies are not written yet. */
public class TabStopRecord {
	public short getCount() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
	public TabRecord[] getStops() {
		throw new UnsupportedOperationException("UNWRITTEN");
	}
}
