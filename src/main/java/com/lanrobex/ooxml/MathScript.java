package com.lanrobex.ooxml;

/** m:scr of a math run's properties (roman, script, fraktur, double-struck, ... as val); not kept, as for m:chr. */
public class MathScript extends ElementHandler {
}
