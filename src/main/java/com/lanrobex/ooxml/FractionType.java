package com.lanrobex.ooxml;

/** m:type of a fraction's properties (bar, skw, lin or noBar as val); not kept, as for m:chr. */
public class FractionType extends ElementHandler {
}
