package com.lanrobex.ooxml;

/** The number format of an axis's labels as a category axis keeps it. */
public class AxisFormat {
}
