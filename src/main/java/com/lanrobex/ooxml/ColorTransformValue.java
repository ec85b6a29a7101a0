package com.lanrobex.ooxml;

/** A channel transform: a:sat, satOff, satMod, lum, lumOff, lumMod, red/green/blue and their Off/Mod (name), val as text. */
public class ColorTransformValue extends ModelElement {
	public String value;
	public String getName() {
		return name;
	}
}
