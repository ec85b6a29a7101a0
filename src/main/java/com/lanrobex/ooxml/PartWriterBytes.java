package com.lanrobex.ooxml;

/** Byte strings the part writers put out: the XML declaration, a line break and common attribute names. */
public final class PartWriterBytes {
	public static final byte[] XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>".getBytes();
	public static final byte[] NEWLINE = "\r\n".getBytes();
	public static final byte[] ID = "id".getBytes();
	public static final byte[] VAL = "val".getBytes();

	private PartWriterBytes() {
	}
}
