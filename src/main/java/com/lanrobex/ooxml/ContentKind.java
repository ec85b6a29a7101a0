package com.lanrobex.ooxml;

/** What a text run holds besides plain text, as its highlight property says: nothing special, a break, or empty text. */
public enum ContentKind {
	None, Br, EmptyText
}
