package com.lanrobex.ooxml;

/** The SoundDataBlob of a sound (MS-PPT 2.4.16.3): the sound file's bytes. */
public class SoundDataAtom extends RecordItem {
	public SoundDataAtom(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public byte[] getData() {
		return body;
	}
}
