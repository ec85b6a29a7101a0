package com.lanrobex.ooxml;

/** A note kept apart by SdtContentElement (notes); no tree handler makes one. */
public class NoteElement extends ModelElement {
}
