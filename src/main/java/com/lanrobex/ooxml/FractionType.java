package com.lanrobex.ooxml;

/** m:type of a fraction's properties: bar, skw, lin or noBar as val. */
public class FractionType extends MathValue {
}
