package com.lanrobex.ooxml;

/** A v:f entry of a VML shape's formulas: value is its eqn text. */
public class Formula extends PathEntry {
}
