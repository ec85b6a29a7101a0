package com.lanrobex.ooxml;

/** One operand of a guide formula: a number, a built-in guide or a guide named in the shape. */
public abstract class FormulaOperand extends GeomFormula {
}
