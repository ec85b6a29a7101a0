package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. The m:sty handler of MathRunProperties. */
public class MathRunStyle extends ElementHandler {
}
