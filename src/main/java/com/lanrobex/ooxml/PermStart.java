package com.lanrobex.ooxml;

/** w:permStart in inline content: where an editing permission range starts (no content). */
public class PermStart extends ElementHandler {
}
