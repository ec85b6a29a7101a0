package com.lanrobex.ooxml;

/** A SoundCollectionContainer of a binary presentation (record type 2020) with its sounds. */
public class SoundCollectionRecord extends PersistContainer {
	/** An empty collection, as a new document holds. */
	public SoundCollectionRecord() {
		recType = recordType = 2020;
		recVerInstance = options = recordOptions = 0x5F;
	}

	protected SoundCollectionRecord(byte[] data, int offset, int length) {
		super(data, offset, length);
	}
}
