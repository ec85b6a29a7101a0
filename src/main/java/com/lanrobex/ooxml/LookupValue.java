/*
 * Holds a Lookup and defers to it each time resolve is called with a ThemeStyles, so the result
 * follows the styles passed in.
 */
package com.lanrobex.ooxml;

public class LookupValue<T extends Property> implements Property {
	public static <T extends Property> LookupValue<T> of(Lookup<T> lookup) {
		return new LookupValue<T>(lookup);
	}

	private Lookup<T> lookup;

	private LookupValue(Lookup<T> lookup) {
		this.lookup = lookup;
	}

	public final T resolve(ThemeStyles factory) {
		return this.lookup.resolve(factory);
	}

	@Override
	public final boolean isEqualTo(Property property) {
		if (LookupValue.class.isInstance(property)) {
			// Equality is by Lookup identity, not by what the lookup resolves to.
			return ((LookupValue<?>) property).lookup == this.lookup;
		} else {
			return false;
		}
	}
}
