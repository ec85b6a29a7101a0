package com.lanrobex.ooxml;

/** Skeleton from its callers; UNWRITTEN bodies are not written yet. */
public abstract class DrawableRef implements ImageSource2 {
}
