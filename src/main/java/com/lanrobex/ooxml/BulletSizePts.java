package com.lanrobex.ooxml;

/** a:buSzPts of a paragraph (the bullet size in points). */
public class BulletSizePts extends ElementHandler {
}
