package com.lanrobex.ooxml;

/** w:numberingChange: the numbering a field showed before a revision (no content). */
public class NumberingChange extends ElementHandler {
}
