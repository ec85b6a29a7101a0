package com.lanrobex.ooxml;

/** Makes the OfficeArt record whose header is at an offset, for the container that reads it. */
public interface RecordFactory {
	OfficeArtRecord createRecord(byte[] data, int offset);
}
