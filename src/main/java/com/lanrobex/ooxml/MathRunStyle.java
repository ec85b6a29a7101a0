package com.lanrobex.ooxml;

/** m:sty of a math run's properties (p, b, i or bi as val); not kept, as for m:chr. */
public class MathRunStyle extends ElementHandler {
}
