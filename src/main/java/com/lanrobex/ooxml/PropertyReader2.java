/*
 * Reads three length properties by id from a ShapeTextDefaults, falling back through the parent
 * chain when the source has none. Each getter requires unit code 2 and returns the raw number.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public final class PropertyReader2 {
	private ShapeTextDefaults source;

	public <T extends Property> T find(int id) {
		@SuppressWarnings("unchecked")
		T property = (T)source.get(id);
		if (property == null && parent != null) {
			property = parent.find(id);
		}
		return property;
	}

	public PropertyReader2 parent;

	public PropertyReader2(@Nonnull ShapeTextDefaults source) {
		this.source = source;
		this.parent = ShapeTextDefaults.WRAPPER;
	}

	@Nonnull
	public final int getFirstValue() {
		LengthValue lengthValue1 = find(1907);
		// Fails with IllegalStateException on any other unit, and with NullPointerException if no
		// reader in the chain holds the id.
		Preconditions.checkState(lengthValue1.getUnit() == 2);
		return lengthValue1.getValue();
	}

	@Nonnull
	public final int getSecondValue() {
		LengthValue lengthValue3 = find(1908);
		Preconditions.checkState(lengthValue3.getUnit() == 2);
		return lengthValue3.getValue();
	}

	@Nonnull
	public final int getThirdValue() {
		LengthValue lengthValue2 = find(1909);
		Preconditions.checkState(lengthValue2.getUnit() == 2);
		return lengthValue2.getValue();
	}
}
