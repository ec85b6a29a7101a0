package com.lanrobex.ooxml;

/** The paragraph format of one indent level of a binary presentation's text style (StyleRun.paragraph), as DefaultStyleBuilder takes it. */
public class ParagraphRecord {
}
