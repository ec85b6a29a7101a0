package com.lanrobex.ooxml;

/** a:spcPct of a text spacing: a spacing in thousandths of a percent of a line (no content). */
public class PercentSpacing extends ElementHandler {
}
