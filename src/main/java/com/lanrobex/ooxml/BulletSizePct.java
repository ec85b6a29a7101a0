package com.lanrobex.ooxml;

/** a:buSzPct of a paragraph (the bullet size as a share of the text's). */
public class BulletSizePct extends ElementHandler {
}
