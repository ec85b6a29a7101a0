package com.lanrobex.ooxml;

/** w:permEnd in inline content: where an editing permission range ends (no content). */
public class PermEnd extends ElementHandler {
}
