package com.lanrobex.ooxml;

import java.io.IOException;
import java.io.OutputStream;

/** A record of an 8-byte header (version/instance, type, length) that writes itself: OptionRecord. */
public abstract class OptionBase {
	public int recLen;
	public short recVerInstance;
	public short recType;
	/** Reads the 8-byte record header (version/instance, type, length) at index; returns its size. */
	public int readHeader(byte[] b, int index) {
		this.recVerInstance = LittleEndian.getShort(b, index);
		this.recType = LittleEndian.getShort(b, index + 2);
		this.recLen = LittleEndian.getInt(b, index + 4);
		return 8;
	}
	public abstract void writeTo(OutputStream out) throws IOException;
}
