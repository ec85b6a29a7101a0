package com.lanrobex.ooxml;

/** Skeleton from its callers (InkML canvas element); UNWRITTEN bodies are not written yet. */
public class Canvas extends ElementHandler {
}
