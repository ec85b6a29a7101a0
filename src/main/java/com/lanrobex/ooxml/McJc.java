package com.lanrobex.ooxml;

/** m:mcJc of a matrix column's properties: its justification as val. */
public class McJc extends MathValue {
}
