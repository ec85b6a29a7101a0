package com.lanrobex.ooxml;

/** One thread's cached block of a FileTextBuffer: 0x1000 chars read from the file. */
public class CharBlock {
	/** The block number held, -1 while none is loaded. */
	public int blockIndex = -1;
	public char[] chars = new char[0x1000];
	public int used;
}
