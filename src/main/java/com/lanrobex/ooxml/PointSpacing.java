package com.lanrobex.ooxml;

/** a:spcPts of a text spacing: a spacing in hundredths of a point (no content). */
public class PointSpacing extends ElementHandler {
}
