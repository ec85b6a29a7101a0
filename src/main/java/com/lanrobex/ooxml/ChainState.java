package com.lanrobex.ooxml;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The mini FAT of a compound file being written: its sectors (128 entries each), the next free
 * 64-byte block and the last mini FAT sector (-1 before the first one is allocated).
 */
public class ChainState {
	public final List<FatSector> chainSectors = new ArrayList<FatSector>();
	public final RandomAccessFile file;
	public int nextIndex;
	public int tailSector = -1;

	public ChainState(RandomAccessFile file) {
		this.file = file;
	}
}
