package com.lanrobex.ooxml;

import javax.annotation.Nullable;

/**
 * A property value that holds its value directly.
 */
public final class DirectPropertyValue extends ThemeStyleReference {

	private ShapeDefaults value;

	/**
	 * Creates a new direct property value.
	 * 
	 * @param value
	 *            The property value.
	 */
	public DirectPropertyValue(@Nullable ShapeDefaults value) {
		this.value = value;
	}

	@Override
	@Nullable
	public PropertyContext resolve(ThemeStyles factory) {
		// A null value resolves to null rather than to an empty context.
		return this.value != null ? new PropertyContext(this.value) : null;
	}

	@Override
	@Nullable
	public Color2 getSource() {
		// A direct value never has a source.
		return null;
	}
}
