package com.lanrobex.ooxml;

/** An InkML brushProperty: read for its place, its value is not kept. */
public class BrushProperty extends ElementHandler {
}
