package com.lanrobex.ooxml;

/**
 * A language element read into a tree by its name (w:lid of a date by LanguageHandler,
 * w:lid of a ruby by LanguageIdParser).
 */
public class LanguageIdElement extends ModelElement {
}
