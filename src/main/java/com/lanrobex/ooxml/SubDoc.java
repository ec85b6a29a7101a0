package com.lanrobex.ooxml;

/** w:subDoc (and w:movie) in inline content: a reference to another part by relationship id (no content). */
public class SubDoc extends ElementHandler {
}
