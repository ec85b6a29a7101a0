package com.lanrobex.ooxml;

/** Told of the paragraphs inside a w:dir (bidirectional embedding) element. */
public interface DirContentListener {
	void accept(DirContent paragraph);
}
