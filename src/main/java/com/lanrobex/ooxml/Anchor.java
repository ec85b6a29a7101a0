package com.lanrobex.ooxml;

/** Skeleton from its callers (Backdrop's anchor point element); UNWRITTEN bodies are not written yet. */
public class Anchor extends ElementHandler {
}
