package com.lanrobex.ooxml;

/** m:baseJc of a matrix's properties (its vertical justification as val); not kept, as for m:chr. */
public class BaseJc extends ElementHandler {
}
