package com.lanrobex.ooxml;

/** w:footnoteReference or w:endnoteReference in a run: the mark of a note (no content). */
public class NoteReference extends ElementHandler {
}
