package com.lanrobex.ooxml;

/** w:lang in run properties: the languages of the run's text (no content). */
public class Language extends ElementHandler {
}
