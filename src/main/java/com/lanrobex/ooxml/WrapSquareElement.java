package com.lanrobex.ooxml;

/** Skeleton from its callers (the CT_WrapSquare element read by AnchorDrawing); UNWRITTEN bodies are not written yet. */
public class WrapSquareElement extends ElementHandler {
}
