package com.lanrobex.ooxml;

/** wp:align of a floating drawing's horizontal position: left, center, right, inside or outside (its text). */
public class Align extends ElementHandler {
}
