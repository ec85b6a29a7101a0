package com.lanrobex.ooxml;

/** The file name a sound of a binary presentation is written under. */
public class SoundFileNames {
	/** The sound's name less its extension (extension, with or without its dot), or "Sound" for no name. */
	public static String build(String soundName, String extension) {
		String name = soundName == null || soundName.isEmpty() ? "Sound" : soundName;
		if (extension != null && !extension.isEmpty()) {
			String ext = extension.startsWith(".") ? extension : "." + extension;
			if (name.toLowerCase().endsWith(ext.toLowerCase())) {
				name = name.substring(0, name.length() - ext.length());
			}
		}
		return name;
	}
}
