package com.lanrobex.ooxml;

/** The common base of the tint and shade filters that ThemeColorPalette picks between. */
public abstract class TintShadeColorFilter extends AbstractColorFilter {
}
