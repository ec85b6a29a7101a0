/*
 * Wraps a UUID as a Property whose equality compares UUIDs by value through UUID.equals; a null
 * UUID on the other value throws NullPointerException.
 */
package com.lanrobex.ooxml;

import java.util.UUID;

public class UuidValue implements Property {
	private java.util.UUID uuid;

	public UuidValue(UUID uuid) {
		this.uuid = uuid;
	}

	public final UUID getUuid() {
		return this.uuid;
	}

	@Override
	public final boolean isEqualTo(Property property) {
		if (UuidValue.class.isInstance(property)) {
			return ((UuidValue) property).uuid.equals(this.uuid);
		} else {
			return false;
		}
	}
}
