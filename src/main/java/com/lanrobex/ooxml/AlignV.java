package com.lanrobex.ooxml;

/** wp:align of a floating drawing's vertical position: top, center, bottom, inside or outside (its text). */
public class AlignV extends ElementHandler {
}
