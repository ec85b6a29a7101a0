package com.lanrobex.ooxml;

/** m:rSpRule or m:cGpRule of a matrix's properties (a spacing rule as val); not kept, as no math box reads it. */
public class SpacingRule extends ElementHandler {
}
