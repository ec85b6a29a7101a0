package com.lanrobex.ooxml;

/** The bullet font's pitch (key 1704 of a bullet font) as a property value. */
public class BulletSpacing {
	public static EnumProperty2<FontPitch.Type> of(FontPitch.Type type) {
		return EnumProperty2.of(type);
	}
}
