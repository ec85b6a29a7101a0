package com.lanrobex.ooxml;

/** m:pos or m:vertJc of a group character's properties (top or bot as val); not kept, as for m:chr. */
public class MathValue extends ElementHandler {
}
