package com.lanrobex.ooxml;

/** A run's text element read as a whole (w:t, w:delText, w:instrText, w:fldData). */
public class FieldData extends ElementHandler {
}
