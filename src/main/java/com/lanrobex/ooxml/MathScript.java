package com.lanrobex.ooxml;

/** m:scr of a math run's properties (roman, script, fraktur, double-struck, ... as val); not kept, as no math box reads it. */
public class MathScript extends ElementHandler {
}
