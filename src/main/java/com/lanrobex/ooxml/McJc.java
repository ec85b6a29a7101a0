package com.lanrobex.ooxml;

/** m:mcJc of a matrix column's properties (its justification as val); not kept, as for m:chr. */
public class McJc extends ElementHandler {
}
