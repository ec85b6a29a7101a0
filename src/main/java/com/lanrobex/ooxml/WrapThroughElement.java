package com.lanrobex.ooxml;

/** Skeleton from its callers (the CT_WrapThrough element read by AnchorDrawing); UNWRITTEN bodies are not written yet. */
public class WrapThroughElement extends ElementHandler {
}
