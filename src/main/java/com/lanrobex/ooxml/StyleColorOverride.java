/*
 * Wraps another color scheme and answers the StyleColor slot with a fixed color. Every other slot
 * is forwarded unchanged to the wrapped scheme.
 */
package com.lanrobex.ooxml;

import javax.annotation.Nonnull;

public final class StyleColorOverride implements LayoutContext {

	public StyleColorOverride(LayoutContext baseScheme,
			@Nonnull Color2 styleColor) {
		this.baseScheme = baseScheme;
		this.styleColor = styleColor;
	}

	@Override
	public final Color2 resolveColor(ColorSlot id) {
		if (id == ColorSlot.StyleColor) {
			return this.styleColor;
		} else {
			return this.baseScheme.resolveColor(id);
		}
	}

	private LayoutContext baseScheme;
	private Color2 styleColor;
}
