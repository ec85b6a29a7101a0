package com.lanrobex.ooxml;

/** The SoundCollectionAtom (MS-PPT 2.4.16.1): the id the next sound gets. */
public class SoundCollectionAtom extends RecordItem {
	public SoundCollectionAtom(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The id the next sound gets (soundIdSeed). */
	public int getCount() {
		return readInt(0);
	}
}
