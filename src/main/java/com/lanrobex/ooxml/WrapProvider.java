package com.lanrobex.ooxml;

/** Builds the wrap format of a drawing (VmlWrapBuilder for a VML shape), or null when it has none. */
public interface WrapProvider {
	WrapFormat build();
}
