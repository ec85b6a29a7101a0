package com.lanrobex.ooxml;

/** w:sym in a run: a character of a symbol font (no content). */
public class Symbol extends ElementHandler {
}
