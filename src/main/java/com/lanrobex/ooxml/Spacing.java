package com.lanrobex.ooxml;

/** Skeleton from its callers (w:spacing of a run, as RunProperties reads it); UNWRITTEN bodies are not written yet. */
public class Spacing extends ElementHandler {
}
