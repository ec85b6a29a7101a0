package com.lanrobex.ooxml;

/** a:buChar of a paragraph (the bullet character). */
public class BulletChar extends ElementHandler {
}
