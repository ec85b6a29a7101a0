package com.lanrobex.ooxml;

/** A measure in half-points (w:sz, w:szCs, w:kern, ruby sizes; no content). */
public class HalfPointSize extends ElementHandler {
}
