package com.lanrobex.ooxml;

/** m:baseJc of a matrix's properties (its vertical justification as val); not kept, as no math box reads it. */
public class BaseJc extends ElementHandler {
}
