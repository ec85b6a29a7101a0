package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. The m:box element of ContentContainer. */
public class MathBoxElement extends Element2 {
}
