package com.lanrobex.ooxml;

/** wp:cNvGraphicFramePr of an inline drawing as Inline keeps it. */
public class NonVisualGraphicFrameProperties extends ModelElement {
}
