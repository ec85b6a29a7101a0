package com.lanrobex.ooxml;

/** The parent of a BidiOverrideHandler: takes the w:bdo it read (a BidiOverrideElement). */
public interface BodyContentHandler {
	void accept(BidiOverrideElement body);
}
