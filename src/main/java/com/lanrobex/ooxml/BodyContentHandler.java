package com.lanrobex.ooxml;

/** The parent of a BidiOverrideHandler: takes the w:bdo it read (a DocumentBody). */
public interface BodyContentHandler {
	void accept(DocumentBody body);
}
