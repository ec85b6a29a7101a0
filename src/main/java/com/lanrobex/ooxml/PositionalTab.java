package com.lanrobex.ooxml;

/** w:ptab in a run: a tab to a position relative to the margins or indents (no content). */
public class PositionalTab extends ElementHandler {
}
