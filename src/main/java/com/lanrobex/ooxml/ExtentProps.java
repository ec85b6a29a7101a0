package com.lanrobex.ooxml;

/** A wp:extent: the drawing's size (cx, cy in EMUs), delivered to ExtentHandler's listeners. */
public class ExtentProps extends PositiveSize {
}
