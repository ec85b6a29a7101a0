package com.lanrobex.ooxml;

/** w:bookmarkStart in inline content: where a bookmark starts (no content). */
public class BookmarkStart extends ElementHandler {
}
