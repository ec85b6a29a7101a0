package com.lanrobex.ooxml;

/** The non-visual drawing properties (wp:docPr, pic:cNvPr, wps:cNvPr) an Inline, a picture or a Word shape keeps. */
public class NonVisualDrawingProperties extends ModelElement {
}
