package com.lanrobex.ooxml;

/** A SoundContainer (MS-PPT 2.4.16.2): the sound's name, extension and id (CStrings of instance 0, 1 and 2) and its data. */
public class SoundContainer extends PersistContainer {
	public SoundContainer(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	public SoundDataAtom getDataAtom() {
		return find(SoundDataAtom.class);
	}

	public StringRecord getExtensionAtom() {
		return find(StringRecord.class, 1);
	}

	public StringRecord getIdAtom() {
		return find(StringRecord.class, 2);
	}

	public StringRecord getNameAtom() {
		return find(StringRecord.class, 0);
	}
}
