package com.lanrobex.ooxml;

/**
 * A language element read into a tree by its name (w:lang of run properties by LanguageHandler,
 * w:lid of a date or ruby by LanguageIdParser).
 */
public class LanguageIdElement extends ModelElement {
}
