/*
 * Wraps another color scheme and answers the TextColor slot with a fixed color. Every other slot
 * is forwarded unchanged to the wrapped scheme.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public final class TextColorOverride implements LayoutContext {

	public TextColorOverride(LayoutContext baseScheme,
			@Nonnull Color2 textColor) {
		this.baseScheme = baseScheme;
		this.textColor = textColor;
	}

	@Override
	public final Color2 resolveColor(ColorSlot id) {
		if (id == ColorSlot.TextColor) {
			return this.textColor;
		} else {
			return this.baseScheme.resolveColor(id);
		}
	}

	private LayoutContext baseScheme;
	private Color2 textColor;
}
