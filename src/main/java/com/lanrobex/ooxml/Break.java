package com.lanrobex.ooxml;

/** w:br in a run: a line, page or column break (no content). */
public class Break extends ElementHandler {
}
