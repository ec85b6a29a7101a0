package com.lanrobex.ooxml;

/** m:count of a matrix column's properties (how many columns share them, as val); not kept, as for m:chr. */
public class McCount extends ElementHandler {
}
