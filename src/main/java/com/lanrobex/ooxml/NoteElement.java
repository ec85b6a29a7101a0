package com.lanrobex.ooxml;

/** A note kept apart by TableContent (notes); no tree handler makes one. */
public class NoteElement extends ModelElement {
}
