package com.lanrobex.ooxml;

/**
 * A SlidePersistAtom of a slide list (MS-PPT 2.4.14.5): the persist id of a slide's (master's,
 * notes') container and the slide id other records refer to it by. A record read from a persist
 * object keeps the persist id it was read under.
 */
public class PersistAtom extends RecordItem {
	private int persistOffset;

	public PersistAtom(byte[] data, int offset, int length) {
		super(data, offset, length);
	}

	/** The persist id of the slide's container. */
	public int getPersistId() {
		return readInt(0);
	}

	/** The slide id. */
	public int getSlideId() {
		return readInt(12);
	}

	public void setPersistOffset(int persistOffset) {
		this.persistOffset = persistOffset;
	}
}
