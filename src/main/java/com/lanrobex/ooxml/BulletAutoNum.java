package com.lanrobex.ooxml;

/** a:buAutoNum of a paragraph (an automatic numbering scheme for its bullet). */
public class BulletAutoNum extends ElementHandler {
}
