package com.lanrobex.ooxml;

/**
 * Where the text of a .doc being written lies in its WordDocument stream: the offset it starts at
 * (sectorSize), and the first and last 512-byte pages its characters take, written as one table
 * of the FIB.
 */
public class ByteSink {
	public int firstSector;
	public int lastSector;
	public int sectorSize;
	public ByteSink(int start) {
		this.sectorSize = start;
	}
}
