package com.lanrobex.ooxml;

/** Skeleton from its callers (the CT_WrapTopAndBottom element read by AnchorDrawing); UNWRITTEN bodies are not written yet. */
public class WrapTopAndBottomElement extends ElementHandler {
}
