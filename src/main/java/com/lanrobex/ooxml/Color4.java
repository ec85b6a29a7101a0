package com.lanrobex.ooxml;

/** w:color of a run (its text colour). */
public class Color4 extends ElementHandler {
}
