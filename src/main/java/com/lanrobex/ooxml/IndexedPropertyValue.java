package com.lanrobex.ooxml;

import javax.annotation.Nullable;

/**
 * Looks up its defaults by index in the factory each time it resolves, instead of holding them.
 */
public final class IndexedPropertyValue extends ThemeStyleReference {

	private int index;

	private Color2 source;

	/**
	 * Creates a new indexed property value.
	 * 
	 * @param index
	 *            The index looked up in the factory.
	 * @param source
	 *            The source returned by {@link #getSource()}.
	 */
	public IndexedPropertyValue(int index, Color2 source) {
		this.index = index;
		this.source = source;
	}

	@Override
	@Nullable
	public PropertyContext resolve(ThemeStyles factory) {
		ShapeDefaults value = factory.getDefaults(this.index);
		// Gives null when the factory has no defaults for this index, so callers must handle null.
		return value != null ? new PropertyContext(value) : null;
	}

	@Override
	@Nullable
	public Color2 getSource() {
		return this.source;
	}
}
