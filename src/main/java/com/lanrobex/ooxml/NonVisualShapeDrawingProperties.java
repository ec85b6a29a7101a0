package com.lanrobex.ooxml;

/** wps:cNvSpPr of a Word shape as WordprocessingShape keeps it. */
public class NonVisualShapeDrawingProperties extends ModelElement {
}
