package com.lanrobex.ooxml;

/** m:count of a matrix column's properties: how many columns share them, as val. */
public class McCount extends MathValue {
}
