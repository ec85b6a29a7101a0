package com.lanrobex.ooxml;

/** The file name a sound of a binary presentation is written under. */
public class SoundFileNames {
	/** The sound's name less its extension (p1, with or without its dot), or "Sound" for no name. */
	public static String build(String p0, String p1) {
		String name = p0 == null || p0.isEmpty() ? "Sound" : p0;
		if (p1 != null && !p1.isEmpty()) {
			String ext = p1.startsWith(".") ? p1 : "." + p1;
			if (name.toLowerCase().endsWith(ext.toLowerCase())) {
				name = name.substring(0, name.length() - ext.length());
			}
		}
		return name;
	}
}
