package com.lanrobex.ooxml;

/** m:sty of a math run's properties: p, b, i or bi as val. */
public class MathRunStyle extends MathValue {
}
