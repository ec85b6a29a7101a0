package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public enum Hint {
	None, Horizontal, HorizontalVertical, Vertical;
}
