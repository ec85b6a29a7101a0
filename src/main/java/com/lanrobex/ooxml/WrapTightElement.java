package com.lanrobex.ooxml;

/** Skeleton from its callers (the CT_WrapTight element read by AnchorDrawing); UNWRITTEN bodies are not written yet. */
public class WrapTightElement extends ElementHandler {
}
