package com.lanrobex.ooxml;

/** A tab stop (TabStop, MS-PPT 2.9.24): its position in master units and type (0 left, 1 centre, 2 right, 3 decimal). */
public class TabRecord {
	private final Pair stop;

	public TabRecord(Pair stop) {
		this.stop = stop;
	}

	public short getPosition() {
		return stop.first;
	}

	public int getType() {
		return stop.second;
	}
}
