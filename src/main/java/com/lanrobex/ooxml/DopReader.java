package com.lanrobex.ooxml;

/**
 * The document properties (DOP) of a .doc, read where the FIB puts them. None of them changes how
 * the document shows, so the document gets its own property set, empty, as a plain-text one does.
 */
public class DopReader {
	public static void read(CachedStreamReader reader, DocumentWriter document) {
		document.getOutputTarget().setDefaults(new PropertyBuffer());
	}
}
