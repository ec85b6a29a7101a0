package com.lanrobex.ooxml;

/** A simple OfficeArt shape property: an id, whether the value is a blip (picture) index, and the 32-bit value. */
public class IntProperty2 extends IntProperty {
	private final short id;
	private final boolean blipId;

	public IntProperty2(short id, boolean blipId, int value) {
		super(value);
		this.id = id;
		this.blipId = blipId;
	}

	public short getId() {
		return id;
	}

	public boolean isBlipId() {
		return blipId;
	}

	@Override
	public String toString() {
		return "0x" + Integer.toHexString(id) + "=" + getValue();
	}
}
