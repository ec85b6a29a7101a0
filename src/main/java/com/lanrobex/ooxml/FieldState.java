package com.lanrobex.ooxml;

/**
 * A field DocxParser has begun and not yet ended: its instruction text so far, and whether its
 * result has begun.
 */
public class FieldState {
	public boolean ended;
	public String text;
}
