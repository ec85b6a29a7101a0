package com.lanrobex.ooxml;

/** Where the fonts of a Word font table part go (the .docx reader). */
public interface FontTableListener {
	void addFont(FontProperties font);
}
