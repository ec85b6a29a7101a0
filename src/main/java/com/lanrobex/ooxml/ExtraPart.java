package com.lanrobex.ooxml;

/** A part kept beside a presentation's slides (media a slide refers to), by its key. */
public class ExtraPart extends TextFrame {
}
